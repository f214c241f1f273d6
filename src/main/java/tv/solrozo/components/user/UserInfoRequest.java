/*
 * Request to solrozo/userMsg on the primary host with UserInfoQueries for userId, which is also
 * kept in a public field for reading after construction.
 */
package tv.solrozo.components.user;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获得用户信息
 */
public final class UserInfoRequest extends HttpRequest {
    // 要获取的用户
    public final int userId;

    public UserInfoRequest(final int userId) {
        super(HttpConfig.primaryHost(), "solrozo/userMsg", null,
                new UserInfoQueries(userId), null, null, 52, null);
        this.userId = userId;
    }
}
