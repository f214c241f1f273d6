/*
 * Serializable record of one voting user; snake_case field names act as the serialized keys.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WorkVoteInfo(
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val create_time: Long,
) : BaseModel()
