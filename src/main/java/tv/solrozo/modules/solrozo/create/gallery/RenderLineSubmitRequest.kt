package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Takes one TrackItem and wraps it in a one-element list, so every request carries exactly one
 * track.
 */
class RenderLineSubmitRequest(type: Int, singerId: String, tracks: TrackItem) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/cover/render/line/submit",
    requestBody = SongRenderLineReqBody(type, singerId, listOf(tracks))
)
