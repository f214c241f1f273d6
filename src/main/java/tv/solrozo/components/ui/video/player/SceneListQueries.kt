/*
 * Serializable request parameters pairing an id with a scene type.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SceneListQueries(
    val id: Int,
    val scene_type: Int,
) : BaseModel() {

}
