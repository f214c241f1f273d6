/*
 * Describes a GET to solrozo/recognition/freeCount on the primary host, with null queries and null
 * body and the extra int 28.
 */
package tv.solrozo.modules.solrozo.create.editlyrics;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class FreeRecognitionCountRequest extends HttpRequest {

    public FreeRecognitionCountRequest() {
        super(HttpConfig.primaryHost(), "solrozo/recognition/freeCount", null, null, null, HTTPMethod.GET, 28, null);
    }
}
