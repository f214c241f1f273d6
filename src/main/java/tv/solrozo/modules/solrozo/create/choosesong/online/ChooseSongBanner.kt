/*
 * Serializable banner holding a raw type code and an image URL, with bannerType derived from type
 * when no value is given.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ChooseSongBanner(
    val type: Int,
    val url: String,
    val bannerType: ChooseSongBannerType = when (type) {
        /**
         * A code equal to OpenCourseVideo's index maps to that entry, and any unmatched code falls
         * back to OpenCourseList.
         */
        ChooseSongBannerType.OpenCourseList.index -> ChooseSongBannerType.OpenCourseList
        ChooseSongBannerType.OpenCourseVideo.index -> ChooseSongBannerType.OpenCourseVideo
        else -> ChooseSongBannerType.OpenCourseList
    }
) : BaseModel()
