package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取KTV礼物列表
 */
public final class KtvGiftListRequest extends HttpRequest {

    /**
     * The page goes in the body, not the query.
     */
    public KtvGiftListRequest(int page) {
        super(
                HttpConfig.primaryHost(),
                "solrozo/karaoke/gift/list",
                null,
                /* queries = */ null,
                new KtvGiftListRequestBody(page), HTTPMethod.POST
        );
    }

}
