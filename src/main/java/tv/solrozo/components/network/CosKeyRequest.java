/*
 * Request to user/getCosKey on the primary host; every other constructor argument is null except
 * the constant 60.
 */
package tv.solrozo.components.network;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取对象存储服务的Key
 */
public final class CosKeyRequest extends HttpRequest {
    public CosKeyRequest() {
        super(HttpConfig.primaryHost(), "user/getCosKey", null, null,
                null, null, 60, null);
    }
}
