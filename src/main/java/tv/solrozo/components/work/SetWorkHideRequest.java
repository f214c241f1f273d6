/*
 * Request to solrozo/work/setHide on the primary host, sending a WorkSetHideRequestBody built from
 * workId and the hidden flag.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 隐藏作品的请求
 */
public final class SetWorkHideRequest extends HttpRequest {
    public final int workId;
    public final boolean hidden;

    public SetWorkHideRequest(final int workId, final boolean hidden) {
        super(HttpConfig.primaryHost(), "solrozo/work/setHide", null,
                null, new WorkSetHideRequestBody(workId, hidden), null, 44, null);
        // Both values are copied onto the request as well, so callers can read them back through
        // getWorkId and isHidden once the request is built.
        this.workId = workId;
        this.hidden = hidden;
    }

    public final int getWorkId() {
        return workId;
    }

    public final boolean isHidden() {
        return hidden;
    }
}
