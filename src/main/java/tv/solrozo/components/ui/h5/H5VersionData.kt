/*
 * Serializable BaseModel subclass holding one integer version number.
 */
package tv.solrozo.components.ui.h5

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class H5VersionData(
    val version: Int,
) : BaseModel()
