/*
 * Serializable response model holding a title string and a list of rule items.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityRuleResponse(
    val title: String,
    val list: List<RuleItem>
) : BaseModel()
