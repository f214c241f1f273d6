/*
 * Request to the voice cover list path on the primary host; other arguments are null except 60.
 */
package tv.solrozo.modules.solrozo.create.gallery;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class VoiceCoverListRequest extends HttpRequest {

    public VoiceCoverListRequest() {
        super(HttpConfig.primaryHost(), "solrozo/cover/voice/list", null, null, null, null, 60,null);
    }
}
