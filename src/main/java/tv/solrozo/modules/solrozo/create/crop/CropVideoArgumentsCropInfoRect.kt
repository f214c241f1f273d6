/*
 * Serializable crop rectangle stored as four edges and built from an origin-and-size rect. Width
 * and height are computed from the edges each time they are read, so they stay correct after any
 * edge changes.
 */
package tv.solrozo.modules.solrozo.create.crop

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigRect

@Serializable
class CropVideoArgumentsCropInfoRect(
    var left: Int = 0,
    var top: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0
) : BaseModel() {

    companion object {

        /**
         * Each edge is truncated only after the sum is taken, so x=1.6 and w=2.6 give left 1 and
         * right 4, a width of 3.
         */
        fun fromRect(rect: MVUserConfigRect): CropVideoArgumentsCropInfoRect {
            return CropVideoArgumentsCropInfoRect(
                left = rect.x.toInt(),
                top = rect.y.toInt(),
                right = (rect.x + rect.w).toInt(),
                bottom = (rect.y + rect.h).toInt()
            )
        }
    }

    val height: Int
        get() = bottom - top

    val width: Int
        get() = right - left
}
