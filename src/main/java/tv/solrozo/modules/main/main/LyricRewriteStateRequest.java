package tv.solrozo.modules.main.main;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class LyricRewriteStateRequest extends HttpRequest {

    /**
     * The draft id is sent as the query through RewriteStateQuery; the path starts with a slash, unlike
     * the other request paths here.
     */
    public LyricRewriteStateRequest(int draftId) {
        super(
                HttpConfig.secondaryHost(),
                "/solrozo/audio/lyric/rewrit/state",
                null,
                new RewriteStateQuery(draftId), null, HTTPMethod.GET
        );
    }
}
