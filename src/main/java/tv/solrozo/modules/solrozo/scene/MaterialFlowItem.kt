/*
 * Serializable pair of a scene content object and a user, both required.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MaterialFlowItem(val scene: MaterialFlowItemContent, val user: MaterialFlowUser) : BaseModel() {
}
