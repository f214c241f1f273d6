package tv.solrozo.components.ui.video

interface VideoPlayer {
    /**
     * 播放或继续播放
     */
    fun resume()

    /**
     * 暂停播放器
     */
    fun pause()

    /**
     * 停止播放器
     */
    fun stop()

    /**
     * 获取播放时长
     * @return 秒
     */
    fun getDuration(): Double

    /**
     * 获取播放进度
     * @return 秒
     */
    fun getCurrentSecond(): Double

    /**
     * 是否已结束
     */
    fun isFinished(): Boolean

    /**
     * 设置回调
     */
    fun setCallback(callback: PlayerCallback?)

    /**
     * 跳转至对应时间段
     */
    fun seek(seconds: Double = 0.0)

    /**
     * Releases the underlying player; the view cannot play again until it is loaded once more.
     */
    fun destroy()

    interface PlayerCallback {
        /**
         * 播放器开始播放事件回调
         * @param playerView 播放器对象
         */
        fun onStarted(playerView: VideoPlayer)

        /**
         * 播放器暂停事件回调
         * @param playerView 播放器对象
         */
        fun onPaused(playerView: VideoPlayer)

        /**
         * 播放器恢复事件回调
         * @param playerView 播放器对象
         */
        fun onResumed(playerView: VideoPlayer) {}

        /**
         * 播放器停止事件回调
         * @param playerView 播放器对象
         */
        fun onStopped(playerView: VideoPlayer)

        fun onReady(playerView: VideoPlayer) { }

        // position is in seconds; extra is -1 from ExoPlayerView.
        fun onProgress(playerView: VideoPlayer, position: Double, extra: Int)

        /**
         * 视频加载事件回调
         * @param playerView 播放器对象
         */
        fun onBuffering(playerView: VideoPlayer)

        /**
         * 播放器异常事件回调
         * @param playerView 播放器对象
         */
        fun onError(playerView: VideoPlayer) { }

        /**
         * 视频尺寸变化事件回调
         * @param playerView 播放器对象
         * @param width 视频宽度
         * @param height 视频高度
         * @param rotate 旋转值
         */
        fun onVideoSizeChanged(playerView: VideoPlayer, width: Int, height: Int, rotate: Int)
    }
}
