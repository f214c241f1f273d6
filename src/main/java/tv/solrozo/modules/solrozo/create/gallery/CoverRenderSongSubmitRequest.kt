/*
 * Submits a whole-song render for a song and singer; artist and title are passed on as artistName
 * and songTitle, and lyrics go into the body as an untyped list.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class CoverRenderSongSubmitRequest(
    songId: Int,
    singer_id: String,
    artist: String,
    title: String,
    lyrics: List<*>,
) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/cover/render/song/submit",
    body = SongRenderReqBody(
        songId = songId,
        singerId = singer_id,
        artistName = artist,
        songTitle = title,
        lyrics = lyrics,
    ),
)
