/*
 * Serializable request body carrying a single integer id for collecting a scene.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CollectSceneRequestBody(
    val id: Int,
) : BaseModel()
