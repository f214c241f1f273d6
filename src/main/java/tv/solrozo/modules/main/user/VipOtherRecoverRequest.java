package tv.solrozo.modules.main.user;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Sends workId and userId in the body to the secondary host.
 */
public final class VipOtherRecoverRequest extends HttpRequest {

    public VipOtherRecoverRequest(int workId, int userId) {
        super(HttpConfig.secondaryHost(), "solrozo/mv/render/other/recover", null, null, new VipOtherRecoverRequestBody(workId, userId), HTTPMethod.POST);
    }
}
