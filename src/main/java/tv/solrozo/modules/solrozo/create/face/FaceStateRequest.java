package tv.solrozo.modules.solrozo.create.face;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 按照任务id请求任务状态
 */
public final class FaceStateRequest extends HttpRequest {
    /**
     * Holds the same id that was put into the request body. Callers can read it back after the
     * response arrives.
     */
    public final int taskId;

    public FaceStateRequest(int taskId) {
        super(HttpConfig.primaryHost(), "solrozo/mv/create/face/get/state", null, null, new GetFaceStateRequestBody(taskId), null, 44,null);
        this.taskId = taskId;
    }


}
