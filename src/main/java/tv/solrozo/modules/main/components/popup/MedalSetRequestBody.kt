package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Serializable request body that carries only the medal id.
 */
@Serializable
class MedalSetRequestBody(
    val id: Int //勋章ID
) : BaseModel()
