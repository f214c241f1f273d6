/*
 * Serializable record of one flower entry: a user's id, image and name, flower amount and creation
 * time.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WorkFlowerInfo(
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val flower_amount: Int,
    val create_time: Long): BaseModel()
