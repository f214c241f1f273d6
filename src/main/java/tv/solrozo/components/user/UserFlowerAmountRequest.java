/*
 * POST request to solrozo/user/getUserFlowerAmount on the primary host; apart from the method and
 * the constant 28, every other argument is null.
 */
package tv.solrozo.components.user;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 用于获得用户鲜花数量
 */
public final class UserFlowerAmountRequest extends HttpRequest {
    public UserFlowerAmountRequest() {
        super(HttpConfig.primaryHost(), "solrozo/user/getUserFlowerAmount",
                null, null, null, HTTPMethod.POST, 28, null);
    }
}
