/*
 * Serializable width and height pair with no defaults, so both are required.
 */
package tv.solrozo.modules.solrozo

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ConfigSize(
    val width: Int,
    val height: Int,
) : BaseModel()
