/*
 * Describes a PUT request with no body for a fixed sign-in flower push path on the primary host.
 */
package tv.solrozo.modules.main.components.popup;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class SignInFlowerPushRequest extends HttpRequest {

  public SignInFlowerPushRequest() {
    super(HttpConfig.primaryHost(), "yinhua/signIn/flowerH5/push", null, null, null, HTTPMethod.PUT);
  }
}
