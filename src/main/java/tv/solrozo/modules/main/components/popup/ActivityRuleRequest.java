/*
 * Describes a POST to a fixed activity rule path on the primary host. The given type is wrapped in
 * an ActivityRuleRequestBody as the request body and is also kept for reading back through
 * getType.
 */
package tv.solrozo.modules.main.components.popup;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class ActivityRuleRequest extends HttpRequest {

  public final int type;

  public ActivityRuleRequest(int type) {
    super(HttpConfig.primaryHost(), "solrozo/activityRule", null, null, new ActivityRuleRequestBody(type), HTTPMethod.POST);
    this.type = type;
  }

  public final int getType() {
    return this.type;
  }
}
