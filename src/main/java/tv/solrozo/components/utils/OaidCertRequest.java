/*
 * GET request to solrozo/oaid/cert on the primary host; apart from the method and the constant 28,
 * every other argument is null.
 */
package tv.solrozo.components.utils;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获得OAID的证书
 */
public final class OaidCertRequest extends HttpRequest {
    public OaidCertRequest() {
        super(HttpConfig.primaryHost(), "solrozo/oaid/cert", null,
                null, null, HTTPMethod.GET, 28, null);
    }
}
