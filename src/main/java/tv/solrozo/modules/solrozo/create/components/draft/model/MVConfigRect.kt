/*
 * Serializable rectangle of x, y, w and h, plus video_width and video_height, which default to -1
 * when missing.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigRect(
    val x: Double,
    val y: Double,
    val w: Double,
    val h: Double,
    val video_width: Int = -1,
    val video_height: Int = -1
) : BaseModel()
