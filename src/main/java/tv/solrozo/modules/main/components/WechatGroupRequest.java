/*
 * Describes a GET request with no body for a fixed group path on the primary host.
 */
package tv.solrozo.modules.main.components;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class WechatGroupRequest extends HttpRequest {

  public WechatGroupRequest() {
    super(HttpConfig.primaryHost(), "solrozo/wechat/group", null, null, null, HTTPMethod.GET);
  }
}
