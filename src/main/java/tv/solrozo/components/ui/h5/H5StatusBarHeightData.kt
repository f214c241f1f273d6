/*
 * Serializable BaseModel subclass holding one integer height value.
 */
package tv.solrozo.components.ui.h5

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class H5StatusBarHeightData(val height: Int) : BaseModel()
