/*
 * HTTP request to the primary host's cover voice list path, with the given id sent as query data.
 */
package tv.solrozo.modules.solrozo.create.gallery;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class VoiceListRequest extends HttpRequest {
    public VoiceListRequest(int id) {
        super(HttpConfig.primaryHost(), "solrozo/cover/voice/list", null, new VoiceListQuery(id), null, null, 52, null);
    }
}
