package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 恢复作品请求
 */
public final class WorkRecoverRequest extends HttpRequest {

    /**
     * Uses the same path as VipRecoverRequest, but the body is built from
     * ActivityWorkDeleteRequestBody with activityId and workId.
     */
    public WorkRecoverRequest(int activityId, int workId) {
        super(
                HttpConfig.secondaryHost(),
                "solrozo/mv/render/recover",
                null,
                null,
                new ActivityWorkDeleteRequestBody(activityId, workId), HTTPMethod.POST
        );
    }
}
