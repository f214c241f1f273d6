/*
 * HTTP request to the primary host's face delete path, with the role id sent in the request body
 * and also kept in a public field.
 */
package tv.solrozo.modules.solrozo.create.face;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class FaceDeleteRequest extends HttpRequest {
    public final int roleId;

    public FaceDeleteRequest(int roleId) {
        super(
                HttpConfig.primaryHost(), "solrozo/mv/create/face/delete", null, null, new FaceDeleteRequestBody(roleId), null, 44, null);
        this.roleId = roleId;
    }
}
