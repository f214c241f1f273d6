/*
 * Builds a GET request to the primary host for the upgrade task data, sending no query parameters
 * and no body.
 */
package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetUpgradeTaskRequest extends HttpRequest {
    public GetUpgradeTaskRequest() {
        super(HttpConfig.primaryHost(), "solrozo/upgrade/task", null, null, null, HTTPMethod.GET);
    }
}
