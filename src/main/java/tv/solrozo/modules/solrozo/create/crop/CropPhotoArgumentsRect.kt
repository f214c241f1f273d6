package tv.solrozo.modules.solrozo.create.crop

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigRect
import y5.MathUtils

@Serializable
class CropPhotoArgumentsRect(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0) : BaseModel() {

    companion object {
        /**
         * Right and bottom round the summed edge, not w or h, so width and height can differ from
         * rounded w and h.
         */
        fun fromUserConfigRect(rect: MVUserConfigRect): CropPhotoArgumentsRect {
            return CropPhotoArgumentsRect(
                left = MathUtils.round(rect.x),
                top = MathUtils.round(rect.y),
                right = MathUtils.round(rect.x + rect.w),
                bottom = MathUtils.round(rect.y + rect.h)
            )
        }
    }

    /**
     * Not clamped: negative when bottom is less than top.
     */
    val height: Int
        get() = bottom - top

    val width: Int
        get() = right - left
}
