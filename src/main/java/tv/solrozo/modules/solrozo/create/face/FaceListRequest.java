/*
 * Request to the face list path on the primary host; all other arguments are null except 60.
 */
package tv.solrozo.modules.solrozo.create.face;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 从后台拉取数字人列表
 */
public final class FaceListRequest extends HttpRequest {
    public FaceListRequest() {
        super(HttpConfig.primaryHost(), "solrozo/mv/create/face/list", null, null, null, null,60,null);
    }
}
