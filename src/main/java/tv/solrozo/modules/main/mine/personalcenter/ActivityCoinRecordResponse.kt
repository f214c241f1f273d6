/*
 * Serializable wrapper holding a mutable list of activity records under the field value.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityCoinRecordResponse(
    val value: MutableList<ActivityRecordModel>
) : BaseModel()
