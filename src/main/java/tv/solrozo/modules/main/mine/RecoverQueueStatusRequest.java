package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 查询用户当前队列信息请求
 */
public final class RecoverQueueStatusRequest extends HttpRequest {

    /**
     * The work id is sent as a query on the ordinary recovery query path of the secondary host.
     */
    public RecoverQueueStatusRequest(int workId) {
        super(
                HttpConfig.secondaryHost(),
                "solrozo/mv/render/recover/ordinary/query",
                null,
                new RecoverQueueStatusRequestQueries(workId), null, HTTPMethod.GET
        );
    }
}
