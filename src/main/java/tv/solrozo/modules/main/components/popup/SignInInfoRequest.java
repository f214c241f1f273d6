/*
 * Describes a POST request for a fixed sign-in info path on the primary host, with no body passed.
 */
package tv.solrozo.modules.main.components.popup;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class SignInInfoRequest extends HttpRequest {

  public SignInInfoRequest() {
    super(HttpConfig.primaryHost(), "solrozo/signIn/info", null, null, null, HTTPMethod.POST);
  }
}
