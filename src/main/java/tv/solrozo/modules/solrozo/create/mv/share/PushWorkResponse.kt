/*
 * Serializable push result: work id, update time, and flower_number, which defaults to 0 when
 * absent.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PushWorkResponse(
    val work_id: Int,
    val update_time: Long,
    val flower_number: Int = 0,
): BaseModel()
