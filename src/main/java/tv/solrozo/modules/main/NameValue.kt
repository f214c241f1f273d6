package tv.solrozo.modules.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * A config entry with a display name and a value.
 */
@Serializable
class NameValue(
    val name: String = "",
    val value: String = "",
) : BaseModel()
