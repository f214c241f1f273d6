package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * One page of the flower account records, with the page in the body.
 */
public final class GetFlowerAccountRequest extends HttpRequest {
    public GetFlowerAccountRequest(int page) {
        super(HttpConfig.primaryHost(), "solrozo/getFlowerAccount", null, null, new GetFlowerAccountRequestBody(page), HTTPMethod.POST);
    }
}
