package tv.solrozo.modules.main.user;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 恢复其它类型视频请求
 */
public final class OtherVipRecoverRequest extends HttpRequest {

    /**
     * Uses its own path, separate from the mv recover path, with the work id and user id in the
     * body.
     */
    public OtherVipRecoverRequest(int workId, int userId) {
        super(
                HttpConfig.secondaryHost(),
                "solrozo/mv/render/other/recover",
                null,
                null,
                new VipOtherRecoverRequestBody(workId, userId), HTTPMethod.POST
        );
    }
}
