/*
 * Describes a POST to solrozo/getAreaList on the primary host, with null queries, null body and no
 * other arguments.
 */
package tv.solrozo.modules.main.setting;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetAreaListRequest extends HttpRequest {

    public GetAreaListRequest() {
        super(HttpConfig.primaryHost(), "solrozo/getAreaList", null, null, null, HTTPMethod.POST);
    }
}
