/*
 * Argument-free HTTP request to the primary host's audio tags path, sent with no query or body.
 */
package tv.solrozo.modules.solrozo.create.gallery;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class AudioTagsRequest extends HttpRequest {
    public AudioTagsRequest() {
        super(HttpConfig.primaryHost(), "solrozo/audio/tags", null, null, null, null, 60, null);
    }
}
