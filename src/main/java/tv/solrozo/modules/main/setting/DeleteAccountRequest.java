/*
 * Describes a POST to solrozo/user/deleteAccount on the primary host, with null queries, null body
 * and no other arguments.
 */
package tv.solrozo.modules.main.setting;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class DeleteAccountRequest extends HttpRequest {

    public DeleteAccountRequest() {
        super(HttpConfig.primaryHost(), "solrozo/user/deleteAccount", null, null, null, HTTPMethod.POST);
    }
}
