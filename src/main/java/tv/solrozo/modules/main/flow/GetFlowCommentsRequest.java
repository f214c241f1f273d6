/*
 * Builds a GET request to the primary host for a work's comments, with no body and a query holding
 * the work id plus the fixed values 2, 1 and 50.
 */
package tv.solrozo.modules.main.flow;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetFlowCommentsRequest extends HttpRequest {
    public GetFlowCommentsRequest(int workId) {
        super(HttpConfig.primaryHost(), "solrozo/getComments/one", null, new GetFlowCommentsQueries(workId, 2, 1, 50), null, HTTPMethod.GET);
    }
}
