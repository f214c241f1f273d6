/*
 * Request that carries a work id to the render progress path.
 */
package tv.solrozo.modules.solrozo.create.mv.share;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class CancelRenderRequest extends HttpRequest {
    public final int workId;

    public CancelRenderRequest(int workId) {
        // Body goes in the fourth argument, not the fifth as elsewhere, with 52.
        super(HttpConfig.primaryHost(), "solrozo/mv/render/progress", null, new CancelWorkRequestBody(workId), null, null, 52,null);
        this.workId = workId;
    }


}
