/*
 * Sends lyric text to the primary host for checking, wrapped in a LyricCheckRequestBody.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class LyricCheckRequest(text: String) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/lyric/check",
    body = LyricCheckRequestBody(text)
)
