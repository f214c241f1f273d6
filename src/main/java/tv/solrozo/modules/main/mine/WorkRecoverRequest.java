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
     * ActivityWorkDeleteRequestBody with type and workId.
     */
    public WorkRecoverRequest(int type, int workId) {
        super(
                HttpConfig.secondaryHost(),
                "solrozo/mv/render/recover",
                null,
                null,
                new ActivityWorkDeleteRequestBody(type, workId), HTTPMethod.POST
        );
    }
}
