/*
 * Serializable record for one chorus message whose snake_case property names are the exact keys
 * kotlinx.serialization reads and writes.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetChorusMessageListResponseItem(
    val id: Int,
    val user_id: Int,
    val scene_id: Int,
    val message_content: String,
    val message_time: Long,
    val status: Int,
    val receive_id: Int,
    val scene_path: String,
    val user_image: String,
    val user_name: String,
    val scene_type: Int,
    val message_type: Int,
    var return_flower_status: Int,
) : BaseModel()
