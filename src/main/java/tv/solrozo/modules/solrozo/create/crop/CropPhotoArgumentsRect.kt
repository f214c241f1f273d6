/*
 * Serializable integer rectangle stored as edges, built from a float rect given as origin plus
 * size, with width and height derived from the edges.
 */
package tv.solrozo.modules.solrozo.create.crop

import kotlin.math.roundToInt
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigRect

@Serializable
class CropPhotoArgumentsRect(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0) : BaseModel() {

    companion object {
        /**
         * Each edge is rounded on its own, so x=0.4 with w=1.2 gives left 0, right 2 and width 2.
         */
        fun fromUserConfigRect(rect: MVUserConfigRect): CropPhotoArgumentsRect {
            return CropPhotoArgumentsRect(
                left = rect.x.roundToInt(),
                top = rect.y.roundToInt(),
                right = (rect.x + rect.w).roundToInt(),
                bottom = (rect.y + rect.h).roundToInt()
            )
        }
    }

    /**
     * The edges are never ordered, so a smaller bottom gives a negative height.
     */
    val height: Int
        get() = bottom - top

    val width: Int
        get() = right - left
}
