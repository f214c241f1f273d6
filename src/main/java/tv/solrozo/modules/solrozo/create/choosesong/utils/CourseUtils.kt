/*
 * Defines four fixed tutorial courses and opens any one of them in the shared video pager. Each
 * course wraps a VideoData with a 9:16 shape, 1080 by 2400 size and the same address for all three
 * URL fields. openCourse stores the chosen course as the only item in a
 * DefaultCourseListScopedData kept under the VideoPlayerBase scope. After that data reloads, it
 * navigates to VideoPlayerViewPagerFragment with arguments naming those classes and the
 * single-course page. The four open helpers differ only in which course they pass.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.ui.video.player.VideoData
import tv.solrozo.components.ui.video.player.VideoPlayerBase
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.solrozo.course.Course
import tv.solrozo.modules.solrozo.course.SingleCourseFragment

object CourseUtils {
    /**
     * The four courses differ only in their first VideoData argument (1, 2, 3 and 9) and their
     * URLs. Every other field, and the Course's second argument of 0, is the same in all of them.
     */
    val kgLinkCourse = Course(
        VideoData(
            1,
            "",
            null,
            shape = Shape.R9_16,
            1080,
            2400,
            "",
            cdnUrl = "https://cdn.media.example/course/new_course/course_kglink.mp4",
            hdCdnUrl = "https://cdn.media.example/course/new_course/course_kglink.mp4",
            originUrl = "https://cdn.media.example/course/new_course/course_kglink.mp4",
            false,
            emptyList(),
            false,
            0,
            0,
            0,
            0
        ),
        0
    )

    val qqLinkCourse = Course(
        VideoData(
            2,
            "",
            null,
            shape = Shape.R9_16,
            1080,
            2400,
            "",
            cdnUrl = "https://cdn.media.example/course/new_course/course_qqlink.mp4",
            hdCdnUrl = "https://cdn.media.example/course/new_course/course_qqlink.mp4",
            originUrl = "https://cdn.media.example/course/new_course/course_qqlink.mp4",
            false,
            emptyList(),
            false,
            0,
            0,
            0,
            0
        ),
        0
    )

    val kugouLinkCourse = Course(
        VideoData(
            3,
            "",
            null,
            shape = Shape.R9_16,
            1080,
            2400,
            "",
            cdnUrl = "https://cdn.media.example/course/new_course/course_kugoulink.mp4",
            hdCdnUrl = "https://cdn.media.example/course/new_course/course_kugoulink.mp4",
            originUrl = "https://cdn.media.example/course/new_course/course_kugoulink.mp4",
            false,
            emptyList(),
            false,
            0,
            0,
            0,
            0
        ),
        0
    )

    val mvCourse = Course(
        VideoData(
            9,
            "",
            null,
            shape = Shape.R9_16,
            1080,
            2400,
            "",
            cdnUrl = "https://cdn.media.example/course/new_course/course_mv_9.mp4",
            hdCdnUrl = "https://cdn.media.example/course/new_course/course_mv_9.mp4",
            originUrl = "https://cdn.media.example/course/new_course/course_mv_9.mp4",
            false,
            emptyList(),
            false,
            0,
            0,
            0,
            0
        ),
        0
    )

    /**
     * runCatching absorbs any exception thrown while setting up, including a failed cast below. In
     * that case the call returns quietly and nothing opens.
     */
    fun openCourse(course: Course, fragment: RootScreenFragment) {
        kotlin.runCatching {
            val dataStoreManager = fragment.scopedDataStoreManager
            // Reuses the VideoPlayerBase scope id if one exists and creates it otherwise, so
            // repeated calls write to the same scoped data. The cast throws if that scope holds
            // data of another class.
            val scopedData =
                dataStoreManager.getScopedData(
                    dataStoreManager.scopeRegistry().findScopeId(VideoPlayerBase::class.java)
                        ?: dataStoreManager.scopeRegistry().createScopeId(VideoPlayerBase::class.java),
                    DefaultCourseListScopedData::class.java
                ) as DefaultCourseListScopedData
            // Replaces the whole list, so the pager shows just this one course and none left over
            // from an earlier call.
            scopedData.videoData = listOf(course)
            // Navigation waits for the reload callback so the pager opens on the reloaded data. If
            // the fragment has no navigator by then, the call ends without opening anything.
            scopedData.reload {
                val navigator = fragment.screenNavigator ?: return@reload
                // The qualified names match the scope class and the data class used above, which
                // points the pager at the list that was just filled. The delete-policy lambda
                // returns true for every item.
                navigator.openWithArguments(
                    VideoPlayerViewPagerFragment::class.java,
                    VideoPlayerViewPagerArguments(
                        VideoPlayerBase::class.qualifiedName!!,
                        DefaultCourseListScopedData::class.qualifiedName!!,
                        SingleCourseFragment::class.qualifiedName!!,
                        0
                    ),
                    true
                ) { playerFragment ->
                    (playerFragment as VideoPlayerViewPagerFragment).setItemDeletePolicy { true }
                }
            }
        }
    }

    /**
     * Each helper only forwards its fixed course and the fragment to openCourse.
     */
    fun openKugouCourse(fragment: RootScreenFragment) {
        openCourse(kugouLinkCourse, fragment)
    }

    fun openQqCourse(fragment: RootScreenFragment) {
        openCourse(qqLinkCourse, fragment)
    }

    fun openKgLinkCourse(fragment: RootScreenFragment) {
        openCourse(kgLinkCourse, fragment)
    }

    fun openMvCourse(fragment: RootScreenFragment) {
        openCourse(mvCourse, fragment)
    }
}
