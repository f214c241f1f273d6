/*
 * Serializable share entry pairing an icon, a display name and a ShareScene value.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ShareSceneData(
    val icon: Int,
    val name: String,
    val shareScene: ShareScene,
) : BaseModel() {
}
