/*
 * Builds a request to the secondary host's hide-update path, with the work id and the hide flag
 * sent in the request body.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HttpConfig;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;

public final class WorkSetHideRequest extends HttpRequest {
    /**
     * Copies of the values also placed in the body, so they can be read back from the request
     * after it is built.
     */
    public final int workId;
    public final boolean hide;

    public final int getWorkId() {
        return this.workId;
    }

    public final boolean getHide() {
        return this.hide;
    }

    public WorkSetHideRequest(int workId, boolean hide) {
        // Java requires the super call to come first, so the body is built from the parameters and
        // the fields are assigned only afterwards.
        super(HttpConfig.secondaryHost(), "solrozo/work/user/update/hide", null, null, new WorkSetHideRequestBody(workId, hide), null, 44, null);
        this.workId = workId;
        this.hide = hide;
    }
}
