/*
 * Serializable request body carrying an activity id and a work id.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityWorkDetailRequestBody(
    val activity_id: Int,
    val work_id: Int,
): BaseModel()
