package tv.solrozo.modules.solrozo.create.gallery;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class RewriteTipSubmitRequest extends HttpRequest {
    /**
     * Starts a call-word task for a song and tag; both values go in the request body.
     */
    public RewriteTipSubmitRequest(int audioId, int tagId) {
        super(HttpConfig.primaryHost(), "solrozo/audio/lyric/rewrit/call_word/submit", null, null, new RewriteTipRequestBody(audioId, tagId), null, 44, null);
    }
}
