/*
 * Serializable rule entry pairing a level number with its text.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RuleItem(
    val level: Int,
    val text: String
) : BaseModel()
