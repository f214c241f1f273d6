/*
 * Builds an HTTP DELETE request to the primary host's deleteWork path; the work id and a fixed
 * value of 2 go into the query object, and no body is sent.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HttpConfig;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;
import tv.solrozo.base.http.HTTPMethod;

/**
 * 删除作品请求
 */
public final class DeleteWorkRequest extends HttpRequest {
    public DeleteWorkRequest(int workId) {
        super(HttpConfig.primaryHost(), "solrozo/deleteWork", null, new DeleteWorkQueries(workId, 2), null, HTTPMethod.DELETE, 20, null);
    }
}
