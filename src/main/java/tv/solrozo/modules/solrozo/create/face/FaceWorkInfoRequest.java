package tv.solrozo.modules.solrozo.create.face;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取数字人作品信息
 */
public final class FaceWorkInfoRequest extends HttpRequest {

    /**
     * femaleFaceId and maleFaceId are boxed and may be null, while workId is a primitive and must
     * always be given. All three go into the request body.
     */
    public FaceWorkInfoRequest(Integer femaleFaceId, Integer maleFaceId, int workId) {
        super(HttpConfig.primaryHost(), "solrozo/mv/create/face/work/info", null, null, new GetFaceSceneRequestBody(femaleFaceId, maleFaceId,workId), null, 44,null);
    }
}
