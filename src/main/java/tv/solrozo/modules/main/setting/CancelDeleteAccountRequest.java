/*
 * Builds a POST to the cancel account deletion path on the primary host with no body, queries or
 * headers; the request carries no parameters.
 */
package tv.solrozo.modules.main.setting;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpRequest;

/**
 * 取消账号删除申请
 */
public final class CancelDeleteAccountRequest extends HttpRequest {

    public CancelDeleteAccountRequest() {
        super(
                HttpConfig.primaryHost(),
                "solrozo/user/cancelDeleteAccount",
                null,
                null,
                null,
                HTTPMethod.POST
        );
    }
}
