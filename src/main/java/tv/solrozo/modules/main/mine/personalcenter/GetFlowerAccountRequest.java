package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Flower account for the given user, with the user id in the body.
 */
public final class GetFlowerAccountRequest extends HttpRequest {
    public GetFlowerAccountRequest(int userId) {
        super(HttpConfig.primaryHost(), "solrozo/getFlowerAccount", null, null, new GetFlowerAccountRequestBody(userId), HTTPMethod.POST);
    }
}
