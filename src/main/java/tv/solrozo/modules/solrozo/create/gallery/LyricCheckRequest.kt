package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * The text is sent unchanged inside LyricCheckRequestBody; nothing is trimmed here.
 */
class LyricCheckRequest(text: String) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/audio/lyric/check",
    requestBody = LyricCheckRequestBody(text)
)
