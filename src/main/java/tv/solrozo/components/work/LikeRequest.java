/*
 * Request to solrozo/like on the primary host, passing LikeRequestQueries built from workId and
 * the fixed value 2.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 点赞/取消点赞
 */
public final class LikeRequest extends HttpRequest {
    public LikeRequest(final int workId) {
        super(HttpConfig.primaryHost(), "solrozo/like", null,
                new LikeRequestQueries(workId, 2), null, null, 52, null);
    }
}
