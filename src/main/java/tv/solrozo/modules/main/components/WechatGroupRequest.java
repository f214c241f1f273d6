package tv.solrozo.modules.main.components;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Requests group info from the default host; no method is passed.
 */
public final class WechatGroupRequest extends HttpRequest {

  public WechatGroupRequest() {
    super(HttpConfig.getDefaultHost(), "solrozo/wechat/group", null, null, null, null, 60, null);
  }
}
