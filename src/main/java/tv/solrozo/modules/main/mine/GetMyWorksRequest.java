package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * One page of the current user's works, using the same query shape and size as the album list.
 */
public final class GetMyWorksRequest extends HttpRequest {
  public GetMyWorksRequest(int page) {
    super(HttpConfig.primaryHost(), "solrozo/myworks", null, new GetWorkRequestQueries(page, 50), null, HTTPMethod.GET);
  }
}
