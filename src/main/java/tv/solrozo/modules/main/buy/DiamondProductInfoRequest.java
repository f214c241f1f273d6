/*
 * Describes a GET request with no body for "main/diamond/product_info" on the secondary host from
 * HttpConfig.
 */
package tv.solrozo.modules.main.buy;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class DiamondProductInfoRequest extends HttpRequest {

  public DiamondProductInfoRequest() {
    super(HttpConfig.secondaryHost(), "main/diamond/product_info", null, null, null, HTTPMethod.GET);
  }
}
