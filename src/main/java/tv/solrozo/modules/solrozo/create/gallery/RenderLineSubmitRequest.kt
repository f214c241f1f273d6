package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Takes one TrackItem and wraps it in a one-element list, so every request carries exactly one
 * track.
 */
class RenderLineSubmitRequest(type: Int, singerId: String, tracks: TrackItem) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/cover/render/line/submit",
    body = SongRenderLineReqBody(type, singerId, listOf(tracks))
)
