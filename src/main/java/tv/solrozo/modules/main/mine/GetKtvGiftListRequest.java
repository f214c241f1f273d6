package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * One page of the karaoke gift list, with the page sent in the body.
 */
public final class GetKtvGiftListRequest extends HttpRequest {
    public GetKtvGiftListRequest(int page) {
        super(HttpConfig.primaryHost(), "solrozo/karaoke/gift/list", null, null, new KtvGiftListRequestBody(page), HTTPMethod.POST);
    }
}
