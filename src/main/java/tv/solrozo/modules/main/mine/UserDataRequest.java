package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取用户信息和数据
 */
public final class UserDataRequest extends HttpRequest {

    /**
     * No parameters; the user is not named in the request.
     */
    public UserDataRequest() {
        super(
                ApiEnvironment.primaryHost(),
                "solrozo/userdata"
        );
    }
}
