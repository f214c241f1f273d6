/*
 * Serializable request body sending a seq string for an activity and work; user_id defaults to
 * null.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivitySeqRequestBody(
    val activity_id: Int,
    val work_id: Int,
    val seq: String,
    val user_id: Int? = null,
) : BaseModel()
