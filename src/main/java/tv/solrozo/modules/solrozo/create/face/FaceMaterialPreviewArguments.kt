/*
 * Carries the scene ID, video URL and gender flags that open the face-material preview screen.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class FaceMaterialPreviewArguments(
    val sceneId: Int,
    val url: String,
    val isMan: Boolean,
    val isFemale: Boolean
): BaseArguments()
