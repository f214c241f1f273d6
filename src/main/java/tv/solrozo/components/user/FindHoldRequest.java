/*
 * Request to solrozo/findHold on the primary host, passing FollowStateQueries built from userId as
 * the fourth argument.
 */
package tv.solrozo.components.user;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 关注查询
 */
public final class FindHoldRequest extends HttpRequest {
    public FindHoldRequest(final int userId) {
        super(HttpConfig.primaryHost(), "solrozo/findHold", null,
                new FollowStateQueries(userId), null, null, 52, null);
    }
}
