package tv.solrozo.modules.main.main;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Asks the primary host for the sign-in popup matching the given sign-in count.
 */
public final class GetSignInPopupRequest extends HttpRequest {
    public GetSignInPopupRequest(int signInCount) {
        super(HttpConfig.primaryHost(), "solrozo/signIn/popup", null, new PopupRequestQueries(signInCount), null, HTTPMethod.GET);
    }
}
