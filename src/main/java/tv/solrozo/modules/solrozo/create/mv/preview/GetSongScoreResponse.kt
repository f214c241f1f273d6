/*
 * Holds one song score result decoded by kotlinx.serialization; its snake_case property names
 * serve as the serialized keys, and it nests a DefinitionInfo list.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetSongScoreResponse(
    val score: Double,
    val rank: String,
    val incompleted_index: Int,
    val prompt_type: Int,
    val min_score_index: Int,
    val score_icon: String,
    val score_text: String,
    val hint_text: String,
    val hint_color: String,
    val definition_list: List<DefinitionInfo>,
    val is_vip: Boolean,
): BaseModel() {

}
