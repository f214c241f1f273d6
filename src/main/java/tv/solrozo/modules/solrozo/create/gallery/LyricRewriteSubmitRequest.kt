/*
 * Submits a v2 lyric rewrite; draft id, call word, audio id, images and tag id go unchanged into
 * RewriteRequestBody.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class LyricRewriteSubmitRequest(draftId: Int, callWord: String, audioId: Int, images: List<String>, tagId: Int) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/lyric/rewrit/submit/v2",
    body = RewriteRequestBody(draftId, callWord, audioId, images, tagId)
)
