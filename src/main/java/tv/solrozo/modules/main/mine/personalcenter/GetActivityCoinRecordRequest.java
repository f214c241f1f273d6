package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * One page of a user's activity coin records.
 */
public final class GetActivityCoinRecordRequest extends HttpRequest {
  public final int userId;
  public final int page;

  public GetActivityCoinRecordRequest(int userId, int page) {
    // Both userId and page go in the body and are also kept on the request.
    super(HttpConfig.primaryHost(), "solrozo/user/activityCoinRecord", null, null, new ActivityCoinRecordRequestBody(userId, page), HTTPMethod.POST);
    this.userId = userId;
    this.page = page;
  }

  public final int getPage() {
    return this.page;
  }
}
