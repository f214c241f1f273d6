/*
 * Serializable BaseModel describing a scene by duration, width, height and integer type, with a
 * path that may be null.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetScoreRequestSceneUserScene(
    val duration: Double,
    val width: Int,
    val height: Int,
    val type: Int,
    val path: String?,
) : BaseModel()
