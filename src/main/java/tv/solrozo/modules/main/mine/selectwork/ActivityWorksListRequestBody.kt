/*
 * Serializable request payload with only a numeric type, the same field
 * ActivityRecommendWorksRequestBody also sends.
 */
package tv.solrozo.modules.main.mine.selectwork

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityWorksListRequestBody(
    val type: Int,
) : BaseModel()
