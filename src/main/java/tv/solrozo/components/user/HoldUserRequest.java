/*
 * Request to user/holdUser on the primary host, passing FollowRequestQueries built from userId as
 * the fourth argument.
 */
package tv.solrozo.components.user;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 关注某个用户
 */
public final class HoldUserRequest extends HttpRequest {
    public HoldUserRequest(final int userId) {
        super(HttpConfig.primaryHost(), "user/holdUser", null,
                new FollowRequestQueries(userId), null, null, 52, null);
    }
}
