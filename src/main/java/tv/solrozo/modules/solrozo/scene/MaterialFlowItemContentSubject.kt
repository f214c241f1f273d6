/*
 * Serializable data holding a title and a path, both required strings.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MaterialFlowItemContentSubject(val title:String,val path:String): BaseModel() {
}
