/*
 * Builds a POST to the mv render recover path on the secondary host, with the work id in
 * VipRecoverRequestBody and no queries.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * VIP加速恢复请求
 */
public final class VipRecoverRequest extends HttpRequest {

    public VipRecoverRequest(int workId) {
        super(
                HttpConfig.secondaryHost(),
                "solrozo/mv/render/recover",
                null,
                null,
                new VipRecoverRequestBody(workId), HTTPMethod.POST
        );
    }
}
