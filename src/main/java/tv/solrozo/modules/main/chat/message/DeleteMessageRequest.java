package tv.solrozo.modules.main.chat.message;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class DeleteMessageRequest extends HttpRequest {

  /**
   * The message id goes straight into the path, for example 42 gives solrozo/message/42, sent as
   * DELETE.
   */
  public DeleteMessageRequest(int messageId) {
    super(HttpConfig.primaryHost(), "solrozo/message/" + messageId, null, null, null, HTTPMethod.DELETE);
  }
}
