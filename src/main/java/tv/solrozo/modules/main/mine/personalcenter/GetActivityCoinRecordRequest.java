package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Activity coin records, paged by a caller-chosen page size instead of the usual fixed 50.
 */
public final class GetActivityCoinRecordRequest extends HttpRequest {
  public final int page;
  public final int pageSize;

  public GetActivityCoinRecordRequest(int page, int pageSize) {
    // Both page and pageSize go in the body and are also kept on the request.
    super(HttpConfig.primaryHost(), "solrozo/user/activityCoinRecord", null, null, new ActivityCoinRecordRequestBody(page, pageSize), HTTPMethod.POST);
    this.page = page;
    this.pageSize = pageSize;
  }

  public final int getPageSize() {
    return this.pageSize;
  }
}
