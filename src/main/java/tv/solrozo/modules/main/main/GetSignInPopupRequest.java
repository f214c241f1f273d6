package tv.solrozo.modules.main.main;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Asks the primary host for the sign-in popup at the given position (sent as the position query).
 */
public final class GetSignInPopupRequest extends HttpRequest {
    public GetSignInPopupRequest(int position) {
        super(HttpConfig.primaryHost(), "solrozo/signIn/popup", null, new PopupRequestQueries(position), null, HTTPMethod.GET);
    }
}
