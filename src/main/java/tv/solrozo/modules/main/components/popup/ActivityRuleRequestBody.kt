/*
 * Serializable body holding a single integer type field, extending BaseModel.
 */
package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityRuleRequestBody(
    val type: Int
) : BaseModel()
