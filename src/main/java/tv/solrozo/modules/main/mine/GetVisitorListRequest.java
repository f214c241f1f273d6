/*
 * Builds a GET request to the primary host for one page of the visitor list. The query holds the
 * page, a size of 50 and a fixed third value of 1, and the page is kept on the request for reading
 * back.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetVisitorListRequest extends HttpRequest {
  public final int page;

  public GetVisitorListRequest(int page) {
    super(HttpConfig.primaryHost(), "solrozo/visitor", null, new VisitorListRequestQueries(page, 50, 1), null, HTTPMethod.GET);
    this.page = page;
  }

  public final int getPage() {
    return this.page;
  }
}
