/*
 * Submits a cover song render; audio id, singer id, artist, title and lyric lines pass unchanged
 * into SongRenderReqBody.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class RenderSongSubmitRequest(audioId: Int, singerId: String, artist: String, title: String, lyrics: List<LyricItem>) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/cover/render/song/submit",
    body = SongRenderReqBody(audioId, singerId, artist, title, lyrics)
)
