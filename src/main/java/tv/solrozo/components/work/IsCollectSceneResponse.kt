/*
 * Serializable model wrapping one Boolean property, collected, extending BaseModel.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class IsCollectSceneResponse(
    val collected: Boolean,
) : BaseModel()
