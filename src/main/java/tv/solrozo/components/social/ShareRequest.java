package tv.solrozo.components.social;

import tv.solrozo.base.http.HttpConfig;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;

/**
 * 分享请求
 */
public final class ShareRequest extends HttpRequest {
    /**
     * Kept on the request so handlers can tell which user and work a response belongs to.
     */
    public final int userId;
    public final int workId;

    public ShareRequest(int userId, int workId) {
        // The user id and work id go into the query string together with a fixed third value of
        // 2; the body is null.
        super(HttpConfig.primaryHost(), "solrozo/share", null, new ShareRequestQueries(userId, workId, 2), null, null, 52, null);
        this.userId = userId;
        this.workId = workId;
    }
}
