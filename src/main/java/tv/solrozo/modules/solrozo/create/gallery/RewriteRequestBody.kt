/*
 * Serializable request body; its snake_case property names are used unchanged as the JSON keys.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RewriteRequestBody(
    val draft_id: Int,
    val call_word: String,
    val audio_id: Int,
    val images: List<String>,
    val tag_id: Int
) : BaseModel() {


}
