/*
 * Transcodes a video file into a new file scaled toward a target size, optionally trimmed to a
 * start and end second. runTranscode runs on a shared pool and builds a rendering context, video
 * and audio decoders, a frame creator and a muxer, then starts a second pool task that decodes
 * video frames and hands them one at a time through a SynchronousQueue to the muxer's
 * getVideoAVFrame callback, while getAudioAVFrame decodes audio on demand. Normal teardown follows
 * muxer.start() and reports the scale factor; any failure goes to releaseAfterFailure, which
 * coordinates with the pump through the cancelled flag and the pumpDone latch before reporting the
 * error. startAndAwait wraps the callback as a suspending call.
 */
package tv.solrozo.modules.solrozo.create.components

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.renderer.android.AVFrameCreator
import tv.solrozo.renderer.library.ucontext.Context
import tv.solrozo.renderer.library.video.AVFrame
import tv.solrozo.renderer.library.video.AVPixelFormat
import tv.solrozo.renderer.library.video.AVSampleFormat
import tv.solrozo.renderer.library.video.AudioDecoder
import tv.solrozo.renderer.library.video.ChannelLayout
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder
import tv.solrozo.renderer.library.video.Muxer
import tv.solrozo.renderer.library.video.MuxerAudioStream
import tv.solrozo.renderer.library.video.MuxerDelegate
import tv.solrozo.renderer.library.video.MuxerVideoStream
import app.util2.TryResult

class VideoTranscoder(
    val inputFile: File,
    val outputFile: File,
    val startTime: Double? = null,
    val endTime: Double? = null,
    val targetSize: Int = SolrozoModule.model.transcode.size,
    val progressCallback: ((Double) -> Unit)? = null
) : MuxerDelegate {

    companion object {
        /**
         * Shared by every transcoder; each transcode holds one thread for setup and muxing and,
         * once the pump starts, a second for video decoding.
         */
        private val executor = Executors.newFixedThreadPool(6)

        /**
         * The success result is the scale factor; the context is made current on this thread
         * before any decoder is created.
         */
        private fun runTranscode(
            transcoder: VideoTranscoder,
            callback: (TryResult<Double>) -> Unit
        ) {
            runCatching {
                val context = Context().init()
                transcoder.context = context
                context.makeCurrent()
                transcoder.videoDecoder = FFMpegVideoDecoder().init(transcoder.inputFile.absolutePath)
                transcoder.videoDecoder.prepare()
                transcoder.startTime?.let {
                    transcoder.videoDecoder.seekSecond(it)
                }
                val originalWidth = transcoder.videoDecoder.getWidth()
                val originalHeight = transcoder.videoDecoder.getHeight()
                // Normalizes the decoder's degrees to quarter turns 0 to 3, e.g. 270 gives 3 and
                // -90 gives -1, then (-1 + 4) % 4 = 3.
                val rotation = (((transcoder.videoDecoder.getDegree().toDouble() / 90).roundToInt() % 4) + 4) % 4
                // Dividing by the smaller ratio maps the shorter side onto targetSize; a source
                // smaller than targetSize gets a scale below 1 and is enlarged.
                val scale = minOf(
                    originalWidth.toDouble() / transcoder.targetSize,
                    originalHeight.toDouble() / transcoder.targetSize
                )
                // Output dimensions are rounded to multiples of 16 and swapped for quarter-turn rotations
                val outputWidth: Int
                val outputHeight: Int
                if (rotation % 2 == 0) {
                    // For 1920x1080 with targetSize 540, scale is min(3.56, 2) = 2, so width
                    // 960/16 = 60 gives 960 and height 540/16 = 33.75 rounds to 34, giving 544;
                    // with an odd rotation the result is 544x960.
                    outputWidth = (originalWidth / scale / 16).roundToInt() * 16
                    outputHeight = (originalHeight / scale / 16).roundToInt() * 16
                } else {
                    outputWidth = (originalHeight / scale / 16).roundToInt() * 16
                    outputHeight = (originalWidth / scale / 16).roundToInt() * 16
                }
                transcoder.audioDecoder = AudioDecoder().init(transcoder.inputFile.absolutePath)
                // The decoder's output format is set to the same layout, sample format and rate as
                // the audio stream's in and out formats configured below.
                transcoder.audioDecoder.getOutFormat().setChannelLayout(ChannelLayout.defaultChannelLayout())
                transcoder.audioDecoder.getOutFormat().setSampleFormat(AVSampleFormat.defaultSampleFormat())
                transcoder.audioDecoder.getOutFormat()
                    .setSampleRate(SolrozoModule.model.transcode.encode_param.audio_sample_rate)
                transcoder.audioDecoder.prepare()
                // Both decoders seek to startTime so audio and video begin at the same point.
                transcoder.startTime?.let {
                    transcoder.audioDecoder.seek(it)
                }
                // Built with the rotated output size; its setup() runs later on the pump thread.
                transcoder.avFrameCreator = AVFrameCreator().init(
                    transcoder.context,
                    outputWidth,
                    outputHeight,
                    rotation
                )
                val muxer = Muxer().init(transcoder.outputFile.absolutePath)
                // Recorded so releaseAfterFailure can tear the muxer down, and cleared again when
                // normal teardown begins.
                transcoder.activeMuxer = muxer
                // The muxer pulls audio and video frames from this transcoder through the delegate
                // callbacks.
                muxer.setDelegate(transcoder)
                muxer.prepare()
                val videoStream = MuxerVideoStream().init().apply {
                    setWidth(outputWidth)
                    setHeight(outputHeight)
                    setBitRate(SolrozoModule.model.transcode.encode_param.video_bit_rate)
                    // The source frame rate is rounded to a whole number, e.g. 29.97 becomes 30.
                    setFrameRate(transcoder.videoDecoder.getSourceFrameRate().roundToInt())
                    setInPixelFormat(AVPixelFormat.defaultPixelFormat())
                    setOutPixelFormat(AVPixelFormat.defaultPixelFormat())
                    setUseAvFrame(true)
                    setNeedConvert(false)
                    setPreset(SolrozoModule.model.transcode.encode_param.profile)
                    setThreadCount(SolrozoModule.model.transcode.encode_param.thread)
                    setBpsMode(SolrozoModule.model.transcode.encode_param.bps_mode)
                    setRcMinRate(SolrozoModule.model.transcode.encode_param.rc_min_rate)
                    setRcMaxRate(SolrozoModule.model.transcode.encode_param.rc_max_rate)
                    setCrfValue(SolrozoModule.model.transcode.encode_param.crf_value)
                    setQpValue(SolrozoModule.model.transcode.encode_param.qp_value)
                }
                muxer.addVideoStream(videoStream)
                videoStream.__destroy__()
                val audioStream = MuxerAudioStream().init().apply {
                    setBitRate(SolrozoModule.model.transcode.encode_param.audio_bit_rate)
                    getInFormat().setSampleFormat(AVSampleFormat.defaultSampleFormat())
                    getInFormat()
                        .setSampleRate(SolrozoModule.model.transcode.encode_param.audio_sample_rate)
                    getInFormat().setChannelLayout(ChannelLayout.defaultChannelLayout())
                    getOutFormat().setSampleFormat(AVSampleFormat.defaultSampleFormat())
                    getOutFormat()
                        .setSampleRate(SolrozoModule.model.transcode.encode_param.audio_sample_rate)
                    getOutFormat().setChannelLayout(ChannelLayout.defaultChannelLayout())
                    setUseAvFrame(true)
                    setNeedConvert(false)
                }
                muxer.addAudioStream(audioStream)
                audioStream.__destroy__()
                // getAudioAVFrame derives the audio time from this count, so it starts at zero for
                // each run.
                transcoder.samplesWritten = 0
                // The pump must be running before the muxer starts, since getVideoAVFrame blocks
                // until the pump hands over a frame.
                transcoder.startVideoPump()
                muxer.start()
                // The video decoder and frame creator are not released here because the pump
                // thread releases them itself.
                muxer.setDelegate(null)
                muxer.__destroy__()
                transcoder.activeMuxer = null
                transcoder.audioDecoder.stop()
                transcoder.audioDecoder.__destroy__()
                // The context is released from this thread before it is destroyed.
                transcoder.context.releaseThread()
                transcoder.context.destroy()
                transcoder.context.__destroy__()
                // Reports the scale, e.g. 2.0 in the 1920x1080 example above.
                callback(TryResult(scale))
            }.onFailure {
                releaseAfterFailure(transcoder)
                callback(TryResult(it))
            }
        }

        private fun releaseAfterFailure(transcoder: VideoTranscoder) {
            // Once the muxer is torn down the ordered teardown has begun; releasing again could
            // free handles twice.
            if (transcoder.pumpStarted && transcoder.activeMuxer == null) return
            // Errors during cleanup are swallowed so the original failure still reaches the
            // callback.
            runCatching {
                if (transcoder.pumpStarted) {
                    // The pump releases its own decoder and frame creator; frames are taken until
                    // it has ended.
                    transcoder.cancelled = true
                    // A put on a SynchronousQueue waits until someone takes the element, so
                    // polling here lets a blocked pump return, see cancelled and count down
                    // pumpDone.
                    while (!transcoder.pumpDone.await(10, TimeUnit.MILLISECONDS)) {
                        transcoder.frameQueue.poll()
                    }
                } else {
                    // Without a pump this thread owns the decoder and frame creator, and
                    // isInitialized skips any that setup never reached.
                    if (transcoder::avFrameCreator.isInitialized) {
                        transcoder.avFrameCreator.destroy()
                        transcoder.avFrameCreator.__destroy__()
                    }
                    if (transcoder::videoDecoder.isInitialized) {
                        transcoder.videoDecoder.stop()
                        transcoder.videoDecoder.__destroy__()
                    }
                }
                // The muxer is released only after the pump has ended, so no frame hand-off is
                // still in progress.
                transcoder.activeMuxer?.let {
                    it.setDelegate(null)
                    it.__destroy__()
                }
                transcoder.activeMuxer = null
                if (transcoder::audioDecoder.isInitialized) {
                    transcoder.audioDecoder.stop()
                    transcoder.audioDecoder.__destroy__()
                }
                if (transcoder::context.isInitialized) {
                    transcoder.context.releaseThread()
                    transcoder.context.destroy()
                    transcoder.context.__destroy__()
                }
            }
        }

        /**
         * Runs on a second pool thread, so it makes the shared context current here before setting
         * up the frame creator.
         */
        private fun pumpVideoFrames(transcoder: VideoTranscoder) {
            transcoder.context.makeCurrent()
            transcoder.avFrameCreator.setup()
            while (!transcoder.cancelled) {
                val videoFrame = transcoder.videoDecoder.nextFrame ?: break
                val avFrame = transcoder.avFrameCreator.create(videoFrame)
                val currentFrameIndex = transcoder.videoDecoder.getSourceFrameIndex()
                // Converts the source frame index to seconds, e.g. index 300 at 30 fps gives 10.0,
                // which is both reported as progress and compared with endTime.
                val currentSecond = currentFrameIndex / transcoder.videoDecoder.getSourceFrameRate()
                transcoder.progressCallback?.invoke(currentSecond)
                transcoder.endTime?.let {
                    // A frame past endTime ends the loop before it is queued.
                    if (currentSecond > it) {
                        break
                    }
                }
                videoFrame.__destroy__()
                // Blocks until the muxer's getVideoAVFrame takes the frame, so only one frame is
                // in flight at a time.
                transcoder.frameQueue.put(AVFrameHolder(avFrame))
            }
            // The pump releases the resources it used on this thread before signalling that it is
            // done.
            transcoder.videoDecoder.stop()
            transcoder.videoDecoder.__destroy__()
            transcoder.avFrameCreator.destroy()
            transcoder.avFrameCreator.__destroy__()
            transcoder.context.releaseThread()
            // An empty holder marks the end of the video stream
            if (!transcoder.cancelled) {
                transcoder.frameQueue.put(AVFrameHolder(null))
            }
            // Counted down last, so a wait on pumpDone means every pump-owned resource has already
            // been released.
            transcoder.pumpDone.countDown()
        }
    }

    /**
     * Shared by the setup thread and the pump thread; each makes it current and releases it on its
     * own thread.
     */
    private lateinit var context: Context

    private lateinit var videoDecoder: FFMpegVideoDecoder

    private lateinit var audioDecoder: AudioDecoder

    private lateinit var avFrameCreator: AVFrameCreator

    /**
     * The total audio samples returned so far in this run, used to compute the audio time.
     */
    private var samplesWritten: Int = 0

    /**
     * Has no capacity: each put waits for a matching take or poll.
     */
    private val frameQueue: SynchronousQueue<AVFrameHolder> = SynchronousQueue()

    /**
     * Non-null only from muxer creation until normal or failure teardown releases it.
     */
    private var activeMuxer: Muxer? = null

    /**
     * Set before the pump is submitted, so any later failure takes the pump-aware release path.
     */
    private var pumpStarted: Boolean = false

    /**
     * Written by the failure path on the setup thread and read by the pump loop on another thread.
     */
    @Volatile
    private var cancelled: Boolean = false

    /**
     * Counted down once, when the pump ends.
     */
    private val pumpDone: CountDownLatch = CountDownLatch(1)

    /**
     * Returns immediately; the callback runs on a pool thread, not the caller's.
     */
    fun transcodeAsync(callback: (TryResult<Double>) -> Unit) {
        executor.execute {
            runTranscode(this, callback)
        }
    }

    /**
     * Suspends until the transcode ends, then returns the scale factor or throws the reported
     * failure.
     */
    suspend fun startAndAwait(): Double {
        return suspendCoroutine { continuation ->
            transcodeAsync { result: TryResult<Double> ->
                runCatching {
                    result.getOrThrow()
                }.onSuccess {
                    continuation.resume(it)
                }.onFailure {
                    continuation.resumeWithException(it)
                }
            }
        }
    }

    private fun startVideoPump() {
        pumpStarted = true
        executor.execute {
            pumpVideoFrames(this)
        }
    }

    /**
     * The sample count includes this frame's samples, so the compared time is the frame's end,
     * e.g. startTime 2.0 with 88200 samples at 44100 Hz gives 4.0, and with endTime 3.5 null is
     * returned.
     */
    override fun getAudioAVFrame(muxer: Muxer): AVFrame? {
        val sampleRate = this.audioDecoder.getOutFormat().getSampleRate()
        val actualStartTime = this.startTime ?: 0.0
        val avFrame = this.audioDecoder.getNextAVFrame() ?: return null
        this.samplesWritten += avFrame.getSampleCount()
        val currentSecond = actualStartTime + this.samplesWritten.toDouble() / sampleRate
        this.endTime?.let {
            if (currentSecond > it) {
                return null
            }
        }
        return avFrame
    }

    /**
     * Blocks until the pump hands over a frame; the end marker holder yields null.
     */
    override fun getVideoAVFrame(muxer: Muxer): AVFrame? {
        return this.frameQueue.take().getFrame()
    }

    /**
     * Nothing is done here because teardown follows muxer.start() in runTranscode.
     */
    override fun didFinish(muxer: Muxer) {

    }
}
