/*
 * Serializable button data holding required text; scheme and type may be omitted.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MaterialFlowButton(val text:String,val scheme: String = "", val type: Int = 0):
    BaseModel() {
}
