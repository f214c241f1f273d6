package tv.solrozo.modules.main.front;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Lists face render tasks from the secondary host with no query or body.
 */
public final class GetFaceTaskListRequest extends HttpRequest {
    public GetFaceTaskListRequest() {
        super(HttpConfig.secondaryBaseUrl(), "solrozo/mv/render/face/task/list", null, null, null, null, 60, null);
    }
}
