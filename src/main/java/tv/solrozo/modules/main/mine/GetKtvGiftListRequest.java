package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Karaoke gift list for a user, with the user id sent in the body.
 */
public final class GetKtvGiftListRequest extends HttpRequest {
    public GetKtvGiftListRequest(int userId) {
        super(HttpConfig.primaryHost(), "solrozo/karaoke/gift/list", null, null, new KtvGiftListRequestBody(userId), HTTPMethod.POST);
    }
}
