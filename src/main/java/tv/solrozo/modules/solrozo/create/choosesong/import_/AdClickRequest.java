package tv.solrozo.modules.solrozo.create.choosesong.import_;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * @desc：广告点击。
 */
public final class AdClickRequest extends HttpRequest {

    public AdClickRequest(int id, int position) {
        // Reports an ad click to the secondary host. The id and position go in the body.
        super(HttpConfig.secondaryHost(), "advertiser/internal/event/click", null, null, new AdClickReportRequestBody(id, position), null, 44, null);
    }
}
