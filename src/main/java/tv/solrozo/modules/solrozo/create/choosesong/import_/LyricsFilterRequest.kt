/*
 * Builds a request to the primary host's lyric filter path, sending the lyrics text and a type
 * string as its body.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class LyricsFilterRequest(
    lyrics: String,
    type: String
) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/lyric/filter",
    body = LyricsFilterRequestBody(
        lyric = lyrics,
        type = type
    )
)
