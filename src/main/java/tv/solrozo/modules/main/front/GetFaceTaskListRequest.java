/*
 * Builds a GET request to the secondary host for the face render task list, sending no query
 * parameters and no body.
 */
package tv.solrozo.modules.main.front;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetFaceTaskListRequest extends HttpRequest {
    public GetFaceTaskListRequest() {
        super(HttpConfig.secondaryHost(), "solrozo/mv/render/face/task/list", null, null, null, HTTPMethod.GET);
    }
}
