/*
 * Describes a POST request for a fixed message category path on the primary host, with no body
 * passed.
 */
package tv.solrozo.modules.main.components;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class MessageCategoryRequest extends HttpRequest {

  public MessageCategoryRequest() {
    super(HttpConfig.primaryHost(), "solrozo/message/category", null, null, null, HTTPMethod.POST);
  }
}
