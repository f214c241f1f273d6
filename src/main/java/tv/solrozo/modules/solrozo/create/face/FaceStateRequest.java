/*
 * Request for one face's state on the primary host, wrapping its id in GetFaceStateRequestBody.
 */
package tv.solrozo.modules.solrozo.create.face;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 按照数字人id请求数字人状态
 */
public final class FaceStateRequest extends HttpRequest {
    /**
     * Public copy of the id, readable without the body.
     */
    public final int faceId;

    public FaceStateRequest(int faceId) {
        super(HttpConfig.primaryHost(), "solrozo/mv/create/face/get/state", null, null, new GetFaceStateRequestBody(faceId), null, 44,null);
        this.faceId = faceId;
    }


}
