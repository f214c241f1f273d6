/*
 * Describes a GET request with no body for a fixed read-message path on the primary host.
 */
package tv.solrozo.modules.main.components;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class ReadMessageRequest extends HttpRequest {

  public ReadMessageRequest() {
    super(HttpConfig.primaryHost(), "yinhua/readMsg/v2", null, null, null, HTTPMethod.GET);
  }
}
