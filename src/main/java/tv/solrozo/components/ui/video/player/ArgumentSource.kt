package tv.solrozo.components.ui.video.player

/**
 * 视频页面参数
 */
interface ArgumentSource {
    val video: VideoData

    /**
     * Returns the page arguments as a JSON string, built alongside video.
     */
    fun createArgumentJsonString(): String
}
