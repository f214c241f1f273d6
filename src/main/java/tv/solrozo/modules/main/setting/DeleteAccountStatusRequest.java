/*
 * Describes a POST to solrozo/user/deleteAccountStatus on the primary host; it passes null for the
 * queries, the body and the other optional arguments.
 */
package tv.solrozo.modules.main.setting;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class DeleteAccountStatusRequest extends HttpRequest {

    public DeleteAccountStatusRequest() {
        super(HttpConfig.primaryHost(), "solrozo/user/deleteAccountStatus", null, null, null, HTTPMethod.POST);
    }
}
