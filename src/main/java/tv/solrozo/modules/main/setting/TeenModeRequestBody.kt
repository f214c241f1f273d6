/*
 * Serializable request body carrying a teen_mode integer and an optional password.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class TeenModeRequestBody constructor(
    val teen_mode: Int,
    val password: String?
) : BaseModel()
