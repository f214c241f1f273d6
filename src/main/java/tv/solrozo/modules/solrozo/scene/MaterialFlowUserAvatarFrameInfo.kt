/*
 * Serializable avatar frame data: an integer type, an optional URL, and a scale that defaults to
 * 1.0.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable class MaterialFlowUserAvatarFrameInfo (
    val type: Int,
    val url: String? = null,
    val scale : Float = 1.0F
): BaseModel()
