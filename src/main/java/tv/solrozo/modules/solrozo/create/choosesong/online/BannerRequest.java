/*
 * Describes a GET to solrozo/mv/create/banner on the secondary host, with null queries and null
 * body and the extra int 28.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class BannerRequest extends HttpRequest {

    public BannerRequest() {
        super(HttpConfig.secondaryHost(), "solrozo/mv/create/banner", null, null, null, HTTPMethod.GET, 28, null);
    }
}
