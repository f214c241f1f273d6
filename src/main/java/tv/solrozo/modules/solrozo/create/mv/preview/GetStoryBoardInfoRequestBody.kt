/*
 * Serializable request body whose song_id may be null while fill_duration is required.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetStoryBoardInfoRequestBody(
    val song_id: Int?,
    val fill_duration: Int,
): BaseModel() {

}
