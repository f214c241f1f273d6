/*
 * Builds a POST to the ordinary recovery path on the secondary host, sending the work id only in
 * the body, not as a query.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 加入普通恢复队列请求
 */
public final class EnqueueRecoveryRequest extends HttpRequest {

    public EnqueueRecoveryRequest(int workId) {
        super(
                HttpConfig.secondaryHost(),
                "solrozo/mv/render/recover/ordinary",
                null,
                null,
                new EnqueueRecoveryRequestBody(workId), HTTPMethod.POST
        );
    }
}
