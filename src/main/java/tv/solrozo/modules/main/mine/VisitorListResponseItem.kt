/*
 * Serializable visitor entry. The properties use snake case, so they match the serialized field
 * names without renaming.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VisitorListResponseItem(
    val id: Int,
    val user_image: String,
    val user_name: String,
    val sex: Int,
    val region_id: String,
    val signature: String,
    val visit_time_string: String
): BaseModel()
