/*
 * Request to solrozo/work/onTop on the primary host with a WorkOnTopRequestBody of workId and
 * onTop; unlike SetWorkHideRequest, it keeps neither value.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 置顶于我的首页
 */
public final class WorkOnTopRequest extends HttpRequest {
    public WorkOnTopRequest(final int workId, final boolean onTop) {
        super(HttpConfig.primaryHost(), "solrozo/work/onTop", null,
                null, new WorkOnTopRequestBody(workId, onTop), null, 44, null);
    }
}
