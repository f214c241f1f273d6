/*
 * Plays one media URI with ExoPlayer into this TextureView and turns the player's state changes
 * into VideoPlayer.PlayerCallback events. load releases any earlier player and builds a new one,
 * choosing a cached HTTP, RTMP or default data source. It also attaches a listener that drives the
 * callback, the progress timer and the stored video size. That size and rotation feed onMeasure,
 * which sizes the view to the video's aspect, and setRotate, which scales and turns the view.
 * While playing, a java.util.Timer posts to the main looper every 50 ms to report the position.
 */
package tv.solrozo.components.ui.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.datasource.rtmp.RtmpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import tv.solrozo.base.http.NetworkManager
import java.io.File
import java.util.TimerTask
import kotlin.math.roundToInt
import kotlin.math.roundToLong

@OptIn(UnstableApi::class)
class ExoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs), LoadableVideoPlayer {
    /**
     * Read only by onMeasure; assigning it does not request a layout, so a new mode shows at the
     * next measure pass.
     */
    var contentMode = VideoPlayerViewContentMode.AspectFit

    /**
     * Zero until the player reports a video size; onMeasure and setRotate skip their sizing math
     * while either dimension is zero.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Holds the last value passed to setRotate, counted in quarter turns, since setRotate
     * multiplies its sum with baseRotation by 90.
     */
    private var rotateDegrees = 0
    /**
     * Quarter turns the stream asks for but the decoder did not apply, e.g. 270 degrees gives 3;
     * added to rotateDegrees in setRotate.
     */
    private var baseRotation = 0

    /**
     * Set by the listener only while the state is STATE_BUFFERING; seek reads it to announce
     * buffering before jumping.
     */
    private var isBuffering = false
    private var callback: VideoPlayer.PlayerCallback? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private var progressTimer: java.util.Timer? = null

    private var player: ExoPlayer? = null

    companion object {
        /**
         * Shared by every instance in the process, so all players write into one disk cache.
         */
        private var cacheDir: File? = null
        private var cache: SimpleCache? = null

        /**
         * Takes effect only if called before the first successful getOrCreateCache; once the cache
         * exists a new directory is ignored.
         */
        fun setCacheDirectory(cacheFile: File) {
            this.cacheDir = cacheFile
        }

        /**
         * Synchronized so two views loading at once cannot create two SimpleCache objects on the
         * same directory; the first result is reused later, and null is returned while no
         * directory is set, which makes load skip caching.
         */
        @Synchronized
        fun getOrCreateCache(context: Context): SimpleCache? {
            if (cache != null) return cache

            val cacheDir = ExoPlayerView.cacheDir
            if (cacheDir == null) {
                return null
            }

            val databaseProvider = StandaloneDatabaseProvider(context)

            // Least recently used entries are evicted once the cache holds more than 512 MiB.
            val cacheEvictor = LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024L) // 512MB

            return SimpleCache(cacheDir, cacheEvictor, databaseProvider).also {
                cache = it
            }
        }
    }

    /**
     * ExoPlayer reports milliseconds, so dividing by 1000 yields seconds; with no player this is
     * 0.
     */
    override fun getDuration(): Double {
        return (player?.duration?.toDouble() ?: 0.0) / 1000.0
    }

    override fun getCurrentSecond(): Double {
        return (player?.currentPosition?.toDouble() ?: 0.0) / 1000.0
    }

    fun getRotate() = rotateDegrees

    override fun setCallback(callback: VideoPlayer.PlayerCallback?) {
        this.callback = callback
    }

    fun getCallback() = callback

    fun isReleased(): Boolean {
        return player == null
    }

    fun isNotReady(): Boolean {
        return !(player != null && player?.playbackState == Player.STATE_READY)
    }

    override fun isFinished(): Boolean {
        return player?.playbackState == null || player?.playbackState == Player.STATE_ENDED
    }

    override fun load(
        context: Context,
        uri: Uri,
        useHttpDNS: Boolean
    ) {
        // Releases any previous player and progress timer first, so only one player draws into
        // this view.
        destroy()
        // Keeps at most five seconds buffered ahead; playback starts once 2.5 s is buffered and,
        // after a stall, once 5 s is buffered again.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ 5 * 1000,
                /* maxBufferMs = */ 5 * 1000,
                /* bufferForPlaybackMs = */ 2500,
                /* bufferForPlaybackAfterRebufferMs = */ 5 * 1000
            ).build()
        val cache = getOrCreateCache(context)
        // Only http and https go through the disk cache, and only when a cache directory was set;
        // otherwise an http URI falls through to DefaultDataSource. With useHttpDNS the upstream
        // requests use the shared NetworkManager client.
        val dataSourceFactory = if (cache != null && (uri.scheme == "http" || uri.scheme == "https")) {
            CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(
                    if (useHttpDNS) OkHttpDataSource.Factory(NetworkManager.client) else DefaultHttpDataSource.Factory()
                )
        } else if (uri.scheme == "rtmp") {
            RtmpDataSource.Factory()
        } else {
            DefaultDataSource.Factory(context)
        }
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)

        // The player is built with this view's own context, not the context passed in.
        player = ExoPlayer.Builder(getContext()).setMediaSourceFactory(mediaSourceFactory).setLoadControl(loadControl).build().also {
            it.addListener(object : Player.Listener{
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Cleared on every state change so only STATE_BUFFERING leaves it set;
                    // STATE_IDLE triggers no callback.
                    isBuffering = false
                    when(playbackState) {
                        Player.STATE_ENDED -> {
                            callback?.onStopped(this@ExoPlayerView)
                            stopProgressTimer()
                        }
                        Player.STATE_BUFFERING -> {
                            isBuffering = true
                            callback?.onBuffering(this@ExoPlayerView)
                        }
                        // onStarted and the timer start only if play was requested; onReady fires
                        // either way, so a prepared but paused player reports ready without
                        // progress ticks.
                        Player.STATE_READY -> {
                            if(it.playWhenReady){
                                callback?.onStarted(this@ExoPlayerView)
                                startProgressTimer()
                            }
                            callback?.onReady(this@ExoPlayerView)
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    callback?.onError(this@ExoPlayerView)
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    videoWidth = videoSize.width
                    videoHeight = videoSize.height
                    baseRotation = videoSize.unappliedRotationDegrees / 90
                    // Reapplies the current user rotation on top of the new base and requests a
                    // layout, so setRotate and onMeasure recompute from the new dimensions.
                    setRotate(getRotate())
                    requestLayout()
                }
            })
            // ExoPlayer's playWhenReady starts false, so after prepare nothing plays until resume
            // or seek sets it.
            it.setVideoTextureView(this)
            it.setMediaItem(MediaItem.fromUri(uri))
            it.prepare()
        }
    }

    override fun destroy() {
        stopProgressTimer()
        player?.release()
        player = null
    }

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    fun setVolume(volume: Float) {
        player?.volume = volume
    }

    /**
     * Converts seconds to rounded milliseconds, e.g. 12.3456 s seeks to 12346 ms; it announces
     * buffering first if the player is still loading, and sets playWhenReady, so seeking also
     * starts playback.
     */
    override fun seek(seconds: Double) {
        player?.also {
            if (it.isLoading || isBuffering) {
                callback?.onBuffering(this@ExoPlayerView)
            }
            it.seekTo(seconds.times(1000).roundToLong())
            it.playWhenReady = true
        }
    }

    /**
     * Moves the position without any callback and without changing playWhenReady.
     */
    fun seekQuietly(seconds: Double) {
        player?.also {
            it.seekTo(seconds.times(1000).roundToLong())
        }
    }

    /**
     * value is counted in quarter turns on top of baseRotation; sizing runs only once both the
     * video size and the parent's size are known, otherwise only the stored value changes and the
     * callback still fires.
     */
    fun setRotate(value: Int) {
        rotateDegrees = value
        val degree = baseRotation + value

        val parentView = parent
        val width = (parentView as? View)?.width ?: 0
        val height = (parentView as? View)?.height ?: 0

        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // For odd quarter turns the view's width ends up vertical, so the AspectFit box of the
            // upright video is scaled into the AspectFit box of the turned aspect. Example: parent
            // 1000x500, 16:9 video: upright box 889x500, turned box 281x500, so scaleX = 500/889
            // and scaleY = 281/500, both about 0.56, and after the 90 degree turn the view shows
            // 281 wide by 500 tall.
            if (degree % 2 != 0) {
                val videoSize = videoWidth.toDouble() / videoHeight.toDouble()
                val videoInvertSize = 1 / videoSize
                val viewSize = width.toDouble() / height.toDouble()

                // 未旋转时按比例适配后的高度（newScale）与宽度（oldScale）
                val newScale: Float
                val oldScale: Float
                // Same test as onMeasure: a parent narrower than the video fits by width,
                // otherwise by height.
                if (viewSize < videoSize) {
                    newScale = Math.round(width.toDouble() / videoSize).toInt().toFloat()
                    oldScale = width.toFloat()
                } else {
                    newScale = height.toFloat()
                    oldScale = Math.round(videoSize * height.toDouble()).toInt().toFloat()
                }

                // 旋转后按比例适配的高度（invertNewScale）与宽度（invertOldScale）
                val invertNewScale: Float
                val invertOldScale: Float
                // Repeats the test against the inverted aspect of the turned video.
                if (viewSize < videoInvertSize) {
                    invertNewScale = Math.round(width.toDouble() / videoInvertSize).toInt().toFloat()
                    invertOldScale = width.toFloat()
                } else {
                    invertNewScale = height.toFloat()
                    invertOldScale = Math.round(height.toDouble() * videoInvertSize).toInt().toFloat()
                }
                val sx = invertNewScale / oldScale
                val sy = invertOldScale / newScale
                scaleX = sx
                scaleY = sy
            } else {
                scaleX = 1F
                scaleY = 1F
            }
            // View rotation is in degrees, so quarter turns are multiplied by 90.
            rotation = (degree * 90).toFloat()
        }
        // Reports the combined quarter turns, not degrees.
        callback?.onVideoSizeChanged(this@ExoPlayerView, videoWidth, videoHeight, baseRotation + value)
    }

    override fun pause() {
        player?.playWhenReady = false
        callback?.onPaused(this@ExoPlayerView)
        stopProgressTimer()
    }

    override fun resume() {
        player?.playWhenReady = true
        callback?.onResumed(this@ExoPlayerView)
        startProgressTimer()
    }

    /**
     * Acts only while play is requested; it holds the current position rather than resetting it,
     * and reports onStopped instead of onPaused.
     */
    override fun stop() {
        if (player?.playWhenReady == true) {
            player?.playWhenReady = false
            callback?.onStopped(this@ExoPlayerView)
            stopProgressTimer()
        }
    }

    fun setRepeat(repeat: Boolean) {
        player?.repeatMode = if (repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    /**
     * Cancels any running timer first, so calls from both resume and the READY callback never
     * leave two timers ticking.
     */
    fun startProgressTimer() {
        stopProgressTimer()
        progressTimer = java.util.Timer().also {
            // Starts at once and repeats every 50 ms, so onProgress runs about 20 times a second
            // while the player is ready.
            it.schedule(object : TimerTask() {
                private fun checkProgress(player: ExoPlayer) {
                    val callback = callback ?: return

                    // 确保视频真正开始播放且不在缓冲中
                    if(player.playbackState != Player.STATE_READY) return

                    callback.onProgress(
                        playerView = this@ExoPlayerView,
                        position = player.currentPosition / 1000.0,
                        extra = -1
                    )
                }

                override fun run() {
                    // Runs on the Timer's thread, so it only checks for a player and hands the
                    // real work to the main looper.
                    player ?: return
                    mainHandler.post {
                        // Reads player again because destroy may have run between posting and
                        // running.
                        player?.let { player ->
                            checkProgress(player)
                        }
                    }
                }
            }, 0, 50)
        }
    }

    /**
     * Cancelling stops future ticks; a tick already posted to the main looper may still run once.
     */
    fun stopProgressTimer() {
        progressTimer?.cancel()
        progressTimer = null
    }

    /**
     * Falls back to default measuring until a video size is known.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (videoWidth == 0 || videoHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        val videoSize = videoWidth.toDouble() / videoHeight.toDouble()
        val viewSize = width.toDouble() / height.toDouble()

        // Example: offered 1080x1920 with a 16:9 video, the view is narrower than the video, so
        // AspectFit gives 1080x608 and AspectFill 3413x1920; other modes keep 1080x1920.
        if (viewSize < videoSize) {
            when (contentMode) {
                VideoPlayerViewContentMode.AspectFit -> {
                    height = (width.toDouble() / videoSize).roundToInt()
                }

                VideoPlayerViewContentMode.AspectFill -> {
                    width = (height.toDouble() * videoSize).roundToInt()
                }

                else -> {}
            }
        } else {
            when (contentMode) {
                VideoPlayerViewContentMode.AspectFit -> {
                    width = (height.toDouble() * videoSize).roundToInt()
                }

                VideoPlayerViewContentMode.AspectFill -> {
                    height = (width.toDouble() / videoSize).roundToInt()
                }

                else -> {}
            }
        }
        setMeasuredDimension(width, height)
    }
}
