package tv.solrozo.modules.solrozo.create.face;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class FaceCommitRequest extends HttpRequest {

    /**
     * Same argument shape as FaceWorkInfoRequest, with nullable femaleFaceId and maleFaceId and a
     * required workId. It posts to the render commit path instead.
     */
    public FaceCommitRequest(Integer femaleFaceId, Integer maleFaceId, int workId) {
        super(HttpConfig.primaryHost(), "solrozo/mv/render/face/commit", null, null, new SubmitFaceTaskRequestBody(femaleFaceId, maleFaceId,workId), null, 44,null);
    }


}
