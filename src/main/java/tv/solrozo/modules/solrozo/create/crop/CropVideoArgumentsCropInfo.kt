/*
 * Holds serializable crop settings for one video: start and end times, a rotation, an optional
 * duration and an optional crop rectangle.
 */
package tv.solrozo.modules.solrozo.create.crop

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CropVideoArgumentsCropInfo(
    var start: Double = 0.0,
    var end: Double = -1.0,
    var rotate: Int = 0,
    var duration: Double? = null,
    var rect: CropVideoArgumentsCropInfoRect? = null
): BaseModel()
