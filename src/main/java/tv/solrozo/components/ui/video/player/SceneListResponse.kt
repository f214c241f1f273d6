/*
 * Serializable response body holding the returned scene entries.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SceneListResponse(
    val list: List<SceneListResponseItem>,
) : BaseModel() {

}
