/*
 * Builds a GET request whose path ends in the user id, so user 42 gives solrozo/userMsg/home/42.
 * The id is also stored on the request.
 */
package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetUserMsgHomeRequest extends HttpRequest {
  public final int userId;

  public GetUserMsgHomeRequest(int userId) {
    super(HttpConfig.primaryHost(), "solrozo/userMsg/home/" + userId, null, null, null, HTTPMethod.GET);
    this.userId = userId;
  }
}
