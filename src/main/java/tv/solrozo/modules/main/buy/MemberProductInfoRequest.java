/*
 * Describes a GET request with no body for "main/member/product_info" on the secondary host from
 * HttpConfig.
 */
package tv.solrozo.modules.main.buy;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class MemberProductInfoRequest extends HttpRequest {

  public MemberProductInfoRequest() {
    super(HttpConfig.secondaryHost(), "main/member/product_info", null, null, null, HTTPMethod.GET);
  }
}
