/*
 * Serializable payload holding a single activity_id field.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RuleQuery(val activity_id: Int) : BaseModel()
