/*
 * Describes a request to solrozo/user/lyric/button on the primary host, with no queries, body or
 * method given.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class LyricButtonRequest extends HttpRequest {

    public LyricButtonRequest() {
        super(HttpConfig.primaryHost(), "solrozo/user/lyric/button", null, null, null, null, 60, null);
    }
}
