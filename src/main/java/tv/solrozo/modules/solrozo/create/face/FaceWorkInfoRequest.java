package tv.solrozo.modules.solrozo.create.face;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取数字人作品信息
 */
public final class FaceWorkInfoRequest extends HttpRequest {

    /**
     * workId and sceneId are boxed and may be null, while faceId is a primitive and must always be
     * given. All three go into the request body.
     */
    public FaceWorkInfoRequest(Integer workId, Integer sceneId, int faceId) {
        super(HttpConfig.primaryHost(), "solrozo/mv/create/face/work/info", null, null, new GetFaceSceneRequestBody(workId, sceneId,faceId), null, 44,null);
    }
}
