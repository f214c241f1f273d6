/*
 * Builds a parameterless GET to the user data path on the primary host; headers, queries and body
 * are all null.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取用户信息和数据
 */
public final class UserDataRequest extends HttpRequest {

    public UserDataRequest() {
        super(
                HttpConfig.primaryHost(),
                "solrozo/userdata", null, null, null, HTTPMethod.GET
        );
    }
}
