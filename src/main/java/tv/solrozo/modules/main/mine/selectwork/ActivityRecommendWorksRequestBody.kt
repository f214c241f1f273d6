/*
 * Serializable request payload carrying a numeric type and the id of one work.
 */
package tv.solrozo.modules.main.mine.selectwork

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityRecommendWorksRequestBody(
    val type: Int,
    val work_id: Int
) : BaseModel()
