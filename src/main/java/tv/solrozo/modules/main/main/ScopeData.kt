/*
 * Serializable model holding a rank string, a score_icon integer and hint text.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ScopeData(
    val rank: String,
    val score_icon: Int,
    val hint_text: String,
) : BaseModel()
