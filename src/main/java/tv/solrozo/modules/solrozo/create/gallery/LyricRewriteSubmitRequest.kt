package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Arguments are passed to RewriteRequestBody by position in the same order, so reordering either
 * signature silently swaps what is sent.
 */
class LyricRewriteSubmitRequest(trackNo: Int, callWord: String, startNoteIndex: Int, images: List<String>, endNoteIndex: Int) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/lyric/rewrit/submit/v2",
    body = RewriteRequestBody(trackNo, callWord, startNoteIndex, images, endNoteIndex)
)
