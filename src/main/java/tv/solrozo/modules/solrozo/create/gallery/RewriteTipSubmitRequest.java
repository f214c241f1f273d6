package tv.solrozo.modules.solrozo.create.gallery;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class RewriteTipSubmitRequest extends HttpRequest {
    /**
     * Submits which option was chosen for a rewrite; both values go in the request body.
     */
    public RewriteTipSubmitRequest(int rewriteId, int selectIndex) {
        super(HttpConfig.primaryHost(), "solrozo/audio/lyric/rewrit/call_word/submit", null, null, new RewriteTipRequestBody(rewriteId, selectIndex), null, 44, null);
    }
}
