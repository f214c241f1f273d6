/*
 * Serializable result of parsing a song link: audio URL, title, artist, cover, lyrics, a free
 * flag, and segment start and end.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class NetworkAudio(val url: String, val title: String, val artist: String, val cover: String, val lyrics: String, val isFree: Boolean, val segmentStart: Int, val segmentEnd: Int) : BaseModel()
