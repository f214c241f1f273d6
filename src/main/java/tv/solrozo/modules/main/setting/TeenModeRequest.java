/*
 * Posts the mode and password, wrapped in a TeenModeRequestBody, to main/user/teen/mode on the
 * secondary host.
 */
package tv.solrozo.modules.main.setting;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class TeenModeRequest extends HttpRequest {

    /**
     * The password is kept here as well as in the body.
     */
    public final String password;

    public TeenModeRequest(int mode, String password) {
        super(HttpConfig.secondaryHost(), "main/user/teen/mode", null, null, new TeenModeRequestBody(mode, password), HTTPMethod.POST);
        this.password = password;
    }
}
