/*
 * Builds a POST request to the primary host for a user's honours. The user id is sent in the body
 * and is also kept in a public field.
 */
package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetUserHonourRequest extends HttpRequest {
  public final int userId;

  public GetUserHonourRequest(int userId) {
    super(HttpConfig.primaryHost(), "solrozo/user/honour", null, null, new UserHonourRequestBody(userId), HTTPMethod.POST);
    this.userId = userId;
  }
}
