package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Arguments are passed to RewriteRequestBody by position in the same order, so reordering either
 * signature silently swaps what is sent.
 */
class LyricRewriteSubmitRequest(trackNo: Int, callWord: String, startNoteIndex: Int, images: List<String>, endNoteIndex: Int) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/audio/lyric/rewrit/submit/v2",
    requestBody = RewriteRequestBody(trackNo, callWord, startNoteIndex, images, endNoteIndex)
)
