package tv.solrozo.components.social;

import tv.solrozo.base.http.HttpConfig;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;

/**
 * 分享请求
 */
public final class ShareRequest extends HttpRequest {
    /**
     * Kept on the request so handlers can tell which share and platform a response belongs to.
     */
    public final int shareId;
    public final int platform;

    public ShareRequest(int shareId, int platform) {
        // The share id and platform go into the query string together with a fixed third value of
        // 2; the body is null.
        super(HttpConfig.primaryHost(), "solrozo/share", null, new ShareRequestQueries(shareId, platform, 2), null, null, 52, null);
        this.shareId = shareId;
        this.platform = platform;
    }
}
