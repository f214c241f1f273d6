/*
 * Submits a cover line render for exactly one track, which is wrapped in a one-element list for
 * SongRenderLineReqBody.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class RenderLineSubmitRequest(audioId: Int, singerId: String, track: TrackItem) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/cover/render/line/submit",
    body = SongRenderLineReqBody(audioId, singerId, listOf(track))
)
