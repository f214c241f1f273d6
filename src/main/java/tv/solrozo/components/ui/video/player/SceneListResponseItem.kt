/*
 * Serializable entry in a scene list response, pairing a user with scene content; both fields are
 * required when decoding.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.scene.MaterialFlowItemContent
import tv.solrozo.modules.solrozo.scene.UserVideoResponseUser

@Serializable
class SceneListResponseItem(
    val user: UserVideoResponseUser,
    val scene: MaterialFlowItemContent,
) : BaseModel() {

}
