package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 广告点击上报请求
 */
public final class AdClickReportRequest extends HttpRequest {

    /**
     * Sent to the secondary host on the advertiser path; id and position go in the body, not the
     * query.
     */
    public AdClickReportRequest(int id, int position) {
        super(
                HttpConfig.secondaryHost(),
                "advertiser/internal/event/click",
                null,
                null,
                new AdClickReportRequestBody(id, position), HTTPMethod.POST)
        ;
    }
}
