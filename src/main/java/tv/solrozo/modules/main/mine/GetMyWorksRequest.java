package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Works of the given user, using the same query shape and size as the album list.
 */
public final class GetMyWorksRequest extends HttpRequest {
  public GetMyWorksRequest(int userId) {
    super(HttpConfig.primaryHost(), "solrozo/myworks", null, new GetWorkRequestQueries(userId, 50), null, HTTPMethod.GET);
  }
}
