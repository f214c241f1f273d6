/*
 * Describes a GET request with no body for a fixed message-list path on the primary host.
 */
package tv.solrozo.modules.main.chat;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class ChatMessageListRequest extends HttpRequest {

  public ChatMessageListRequest() {
    super(HttpConfig.primaryHost(), "yinhua/getMessage/v2", null, null, null, HTTPMethod.GET);
  }
}
