/*
 * Submits a line render for one song and singer; the single TrackItem is wrapped in a one-element
 * list because the body takes a list of tracks.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class CoverRenderLineSubmitRequest(
    songId: Int,
    singer_id: String,
    tracks: TrackItem,
) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/cover/render/line/submit",
    body = SongRenderLineReqBody(
        songId = songId,
        singerId = singer_id,
        tracks = listOf(tracks),
    ),
)
