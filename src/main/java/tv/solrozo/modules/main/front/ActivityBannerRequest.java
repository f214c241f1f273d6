/*
 * Builds a parameterless GET to the activity banner path on the secondary host; the three nulls
 * leave headers, queries and body unset.
 */
package tv.solrozo.modules.main.front;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 活动banner http请求的封装
 */
public final class ActivityBannerRequest extends HttpRequest {

    public ActivityBannerRequest() {
        super(
                HttpConfig.secondaryHost(),
                "solrozo/activity/banner",
                null,
                null,
                null,
                HTTPMethod.GET
        );
    }
}
