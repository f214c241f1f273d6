package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Queries the ordinary recovery queue state for a work on the secondary host.
 */
public final class GetRecoverQueueStatusRequest extends HttpRequest {
    public GetRecoverQueueStatusRequest(int workId) {
        super(HttpConfig.secondaryHost(), "solrozo/mv/render/recover/ordinary/query", null, new RecoverQueueStatusRequestQueries(workId), null, HTTPMethod.GET);
    }
}
