package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Bind phone state.
 */
@Serializable
data class BindPhoneState(
    val bind: Boolean
) : BaseModel()
