/*
 * Serializable model that carries a single integer type value.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class OpenAppParam(
    val type: Int
) : BaseModel()
