package tv.solrozo.components.ui.video

/**
 * 对一个视频的控制指令
 */
interface ControlView {
    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun reset()

    // 总时长
    var duration: Double

    // 显示加载中
    fun onBuffering()

    // 设置进度
    fun updateProgress(progress: Double)

    // 回调
    var callback: ControlViewDefaults?

    // 控制栏操作回调
    interface ControlViewDefaults {
        fun onPlay(controlView: ControlView) {}

        fun onPause(controlView: ControlView) {}

        /**
         * progress is a double, in the same units as duration.
         */
        fun onSeekProgress(controlView: ControlView, progress: Double) {}

        fun onSeekEnd(controlView: ControlView, progress: Double) {}

        fun onSeekStart(controlView: ControlView) {}

        fun onClose() {}
    }

    /**
     * Only forwards to the player.
     */
    abstract class VideoPlayerUtils {
        companion object {
            @JvmStatic
            fun play(player: ControlView) {
                player.onBuffering()
            }

            @JvmStatic
            fun reset(player: ControlView) {
                player.reset()
            }
        }
    }
}
