/*
 * Describes a GET request with no body for a fixed unread amount path on the primary host.
 */
package tv.solrozo.modules.main.components;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class UnreadAmountRequest extends HttpRequest {

  public UnreadAmountRequest() {
    super(HttpConfig.primaryHost(), "solrozo/unread/amount", null, null, null, HTTPMethod.GET);
  }
}
