/*
 * Serializable model, based on BaseModel, holding one nullable message.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FailInfo(val msg: String?): BaseModel() {
}
