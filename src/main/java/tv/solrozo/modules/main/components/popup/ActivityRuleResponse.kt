/*
 * Serializable title plus a list of ActivityRuleItemModel entries, each a level and text.
 */
package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityRuleResponse(
    val title: String,
    val list: List<ActivityRuleItemModel>
) : BaseModel()
