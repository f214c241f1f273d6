/*
 * Builds a GET request to the primary host for the user data endpoint, sending no query parameters
 * and no body.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetUserDataRequest extends HttpRequest {
    public GetUserDataRequest() {
        super(HttpConfig.primaryHost(), "solrozo/userdata", null, null, null, HTTPMethod.GET);
    }
}
