package tv.solrozo.modules.main.front;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;

/**
 * 活动banner http请求的封装
 */
public final class ActivityBannerRequest extends HttpRequest {

    public ActivityBannerRequest() {
        // Uses the secondary host with only a path, so no headers, queries or body are sent.
        super(
                ApiEnvironment.secondaryHost(),
                "solrozo/activity/banner"
        );
    }
}
