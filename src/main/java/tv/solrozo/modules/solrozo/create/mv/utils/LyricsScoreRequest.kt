/*
 * Builds an HTTP request that sends a GetScoreRequestBody to the lyrics score path on the karaoke
 * host.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class LyricsScoreRequest(
    body: GetScoreRequestBody
) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/mv/create/lyrics_score",
    body = body
)
