package tv.solrozo.modules.solrozo.create.face;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class FaceCommitRequest extends HttpRequest {

    /**
     * Same argument shape as FaceWorkInfoRequest, with nullable workId and sceneId and a required
     * faceId. It posts to the render commit path instead.
     */
    public FaceCommitRequest(Integer workId, Integer sceneId, int faceId) {
        super(HttpConfig.primaryHost(), "solrozo/mv/render/face/commit", null, null, new SubmitFaceTaskRequestBody(workId, sceneId,faceId), null, 44,null);
    }


}
