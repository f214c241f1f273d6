/*
 * Serializable single-field model holding an integer id, extending BaseModel.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class IsCollectSceneBody(
    val id: Int,
) : BaseModel()
