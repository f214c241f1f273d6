/*
 * Sits between a VideoPlayer and a ControlView: it registers itself as both callbacks, mirrors
 * player events onto the control view and a ControllerCallback, and turns control gestures into
 * player calls. duration, when positive, caps playback, and progress at or past it stops the
 * player. seekOffset is the default seek target when rewinding, and when useOffset is true
 * positions and durations are reported relative to it. attachViews must run first, since every
 * player call returns early without a player.
 */
package tv.solrozo.components.ui.video

class PlayerController : VideoPlayer.PlayerCallback, ControlView.ControlViewDefaults {
    private var playerView: VideoPlayer? = null
    private var controlView: ControlView? = null
    private var callback: ControllerCallback? = null
    private var seekOffset = 0.0
    /**
     * Zero or less, as the default -1, disables the cap, and the player's own duration is reported
     * instead.
     */
    private var duration = -1.0
    private var isPlaying = false
    private var isSeeking = false
    private var useOffset = false

    override fun onResumed(playerView: VideoPlayer) {
        controlView?.onResume()
        isPlaying = true
        callback?.onStarted(this)
    }

    override fun onPlay(controlView: ControlView) {
        resumeOrRewind()
    }

    override fun onBuffering(playerView: VideoPlayer) {
        controlView?.onBuffering()
    }

    override fun onProgress(playerView: VideoPlayer, position: Double, extra: Int) {
        // Example: with duration 30, a tick at 30.02 s stops the player and is not forwarded.
        if (duration > 0 && position >= duration) {
            playerView.stop()
            controlView?.onStop()
            return
        }

        val trueDuration = if(useOffset && duration > 0) duration - seekOffset else playerView.getDuration()
        val truePosition = if(useOffset) position - seekOffset else position

        controlView?.updateProgress(truePosition)
        callback?.onProgress(this, truePosition, trueDuration, extra)
    }

    override fun onVideoSizeChanged(playerView: VideoPlayer, width: Int, height: Int, rotate: Int) {
        callback?.onVideoSizeChanged(this, width, height, rotate)
    }

    override fun onReady(playerView: VideoPlayer) {

    }

    override fun onError(playerView: VideoPlayer) {
        controlView?.onStop()
        isPlaying = false
        callback?.onError(this)
    }

    override fun onStarted(playerView: VideoPlayer) {
        controlView?.onStart()
        isPlaying = true
        // Recomputed on each start, so the control view's duration follows the player.
        val newDuration = if(useOffset && duration > 0) duration - seekOffset else playerView.getDuration()
        controlView?.duration = newDuration
        callback?.onDurationChanged(this, newDuration)
    }

    override fun onPaused(playerView: VideoPlayer) {
        controlView?.onPause()
        isPlaying = false
        callback?.onPaused(this)
    }

    override fun onStopped(playerView: VideoPlayer) {
        controlView?.onStop()
        isPlaying = false
        callback?.onStopped(this)
    }

    override fun onPause(controlView: ControlView){
        pausePlayer()
    }

    override fun onSeekProgress(controlView: ControlView, position: Double) {
        
    }

    /**
     * With ExoPlayerView, seek also sets playWhenReady, so ending a drag resumes playback after
     * onSeekStart stopped it.
     */
    override fun onSeekEnd(controlView: ControlView, position: Double) {
        isSeeking = false
        if(useOffset){
            seekTo(position + seekOffset)
        }else{
            seekTo(position)
        }
    }

    override fun onSeekStart(controlView: ControlView) {
        isSeeking = true
        stopPlayer()
    }

    /**
     * The reference stays set after destroy; only detachViews clears it.
     */
    fun releasePlayer() {
        playerView?:return
        playerView?.destroy()
    }

    fun attachViews(playerView: VideoPlayer, controlView: ControlView) {
        playerView.setCallback(this)
        this.playerView = playerView
        controlView.callback = this
        this.controlView = controlView
    }

    fun pausePlayer() {
        playerView?:return
        playerView?.pause()
    }

    override fun onClose() {

    }

    /**
     * Clears only this controller's references; the views keep this controller as their callback.
     */
    fun detachViews() {
        this.playerView = null
        this.controlView = null
    }

    fun resumeOrRewind() {
        playerView?:return
        // Rewinds to seekOffset when playback ended, sits before seekOffset, or is past the cap;
        // e.g. seekOffset 10 and position 4 seeks to 10, otherwise it simply resumes.
        if (playerView?.isFinished() == true
            || (playerView?.getCurrentSecond() ?: 0.0) < seekOffset
            || (duration > 0 && ((playerView?.getCurrentSecond() ?: 0.0) > duration))
        ) {
            seekTo()
        } else {
            playerView?.resume()
        }
    }

    fun setDuration(value: Double) {
        this.duration = value
    }

    fun setControllerCallback(callback: ControllerCallback) {
        this.callback = callback
    }

    fun setSeekOffset(value: Double){
        this.seekOffset = value
    }

    fun seekTo(position: Double = seekOffset) {
        playerView?:return
        playerView?.seek(position)
    }

    fun stopPlayer() {
        playerView?:return
        playerView?.stop()
    }

    interface ControllerCallback {
        fun onStarted(player: PlayerController) { }

        fun onPaused(player: PlayerController) { }

        fun onStopped(player: PlayerController) { }

        fun onProgress(player: PlayerController, position: Double, duration: Double, extra: Int) { }

        fun onError(player: PlayerController) { }

        fun onDurationChanged(player: PlayerController, duration: Double) { }

        fun onVideoSizeChanged(player: PlayerController, width: Int, height: Int, rotate: Int) { }
    }
}
