/*
 * Serializable recommended tag with an id, a display name, an optional icon that Glide loads, and
 * last_tag_id.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecommendTag(
    val id:Int,
    val name:String,
    val icon:String?,
    val last_tag_id: Int
):BaseModel()
