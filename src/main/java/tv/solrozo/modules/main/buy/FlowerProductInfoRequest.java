/*
 * Describes a GET request with no body for "main/flower/product_info" on the secondary host from
 * HttpConfig.
 */
package tv.solrozo.modules.main.buy;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class FlowerProductInfoRequest extends HttpRequest {

  public FlowerProductInfoRequest() {
    super(HttpConfig.secondaryHost(), "main/flower/product_info", null, null, null, HTTPMethod.GET);
  }
}
