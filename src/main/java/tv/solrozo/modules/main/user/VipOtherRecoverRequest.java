package tv.solrozo.modules.main.user;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Sends materialId and vipType in the body to the secondary host.
 */
public final class VipOtherRecoverRequest extends HttpRequest {

    public VipOtherRecoverRequest(int materialId, int vipType) {
        super(HttpConfig.secondaryHost(), "solrozo/mv/render/other/recover", null, null, new VipOtherRecoverRequestBody(materialId, vipType), HTTPMethod.POST);
    }
}
