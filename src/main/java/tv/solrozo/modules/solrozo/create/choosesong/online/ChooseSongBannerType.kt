/*
 * Defines two banner kinds, each paired with a fixed integer index.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

enum class ChooseSongBannerType(val index: Int) {
    /**
     * The index values 1 and 2 differ from the ordinals 0 and 1.
     */
    OpenCourseList(1), OpenCourseVideo(2)
}
