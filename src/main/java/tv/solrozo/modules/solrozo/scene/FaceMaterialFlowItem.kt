/*
 * Serializable pair of a face-material scene and the user it belongs to. It turns into a SceneItem
 * by converting each half through its own method.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItem

@Serializable
class FaceMaterialFlowItem(
        val scene:FaceMaterialFlowItemScene,
        val user:MaterialFlowUser
        ):BaseModel() {
    fun toSceneInfo():SceneItem {
        return SceneItem(scene = scene.toSceneItem(), user = user.toSceneUser())
    }
}
