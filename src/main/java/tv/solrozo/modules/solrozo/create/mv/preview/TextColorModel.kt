/*
 * Carries one text color as a string in a BaseModel subclass that kotlinx.serialization can encode
 * and decode.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class TextColorModel(val color: String) : BaseModel()
