/*
 * Serializable request payload pairing a song id with a recording file path.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CreateKaraokeRoomParam(
    val song_id: Int,
    val kg_record_file_path: String
) : BaseModel()
