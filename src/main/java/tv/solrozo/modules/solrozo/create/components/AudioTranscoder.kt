/*
 * Decodes an input audio file and writes it into an output file through a Muxer, optionally
 * trimmed to a time window. The transcode routine runs on a shared worker pool. It binds a
 * rendering Context to that thread, then builds a decoder whose output format matches the muxer
 * stream's format. The muxer pulls frames back from this object through the MuxerDelegate
 * callbacks until the decoder runs dry or the end time is passed. After that, everything is torn
 * down and the caller's callback receives 1.0 or the thrown error.
 */
package tv.solrozo.modules.solrozo.create.components

import app.util2.TryResult
import tv.solrozo.modules.solrozo.SolrozoConfig
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.renderer.library.ucontext.Context
import tv.solrozo.renderer.library.video.AVFrame
import tv.solrozo.renderer.library.video.AVSampleFormat
import tv.solrozo.renderer.library.video.AudioDecoder
import tv.solrozo.renderer.library.video.ChannelLayout
import tv.solrozo.renderer.library.video.Muxer
import tv.solrozo.renderer.library.video.MuxerAudioStream
import tv.solrozo.renderer.library.video.MuxerDelegate
import java.io.File
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AudioTranscoder(
    val inputFile: File,
    val outputFile: File,
    val startSeconds: Double?,
    val endSeconds: Double?,
) : MuxerDelegate{

    companion object {

        /**
         * Shared by every instance, so at most six transcodes run at once and further ones queue.
         */
        private val executor = Executors.newFixedThreadPool(6)

        /**
         * 转码内核
         */
        private fun transcode(transcoder: AudioTranscoder, callback: (TryResult<Double>)->Unit) {
            try {
                transcoder.context = Context().init()
                // The context is made current on the pool thread before the decoder and muxer are
                // created, and it is released on that same thread during teardown.
                transcoder.context.makeCurrent()
                
                transcoder.audioDecoder = AudioDecoder().init(transcoder.inputFile.absolutePath)
                // The decoder's output layout, sample format and rate are set to the same values
                // as the stream's input and output formats below, where conversion is switched
                // off.
                transcoder.audioDecoder.getOutFormat().setChannelLayout(ChannelLayout.defaultChannelLayout())
                transcoder.audioDecoder.getOutFormat().setSampleFormat(AVSampleFormat.defaultSampleFormat())
                transcoder.audioDecoder.getOutFormat().setSampleRate((SolrozoModule.model).transcode.encode_param.audio_sample_rate)
                transcoder.audioDecoder.prepare()
                // Seeking only when a start is given; getAudioAVFrame adds startSeconds as the
                // time offset either way.
                if (transcoder.startSeconds != null) {
                    transcoder.audioDecoder.seek(transcoder.startSeconds!!)
                }

                val muxer = Muxer().init(transcoder.outputFile.absolutePath)
                muxer.setDelegate(transcoder)
                muxer.prepare()

                val audioStream = MuxerAudioStream().init()
                audioStream.setBitRate((SolrozoModule.model).transcode.encode_param.audio_bit_rate)
                audioStream.getInFormat().setSampleFormat(AVSampleFormat.defaultSampleFormat())
                audioStream.getInFormat().setSampleRate((SolrozoModule.model).transcode.encode_param.audio_sample_rate)
                audioStream.getInFormat().setChannelLayout(ChannelLayout.defaultChannelLayout())
                audioStream.getOutFormat().setSampleFormat(AVSampleFormat.defaultSampleFormat())
                audioStream.getOutFormat().setSampleRate((SolrozoModule.model).transcode.encode_param.audio_sample_rate)
                audioStream.getOutFormat().setChannelLayout(ChannelLayout.defaultChannelLayout())
                audioStream.setUseAvFrame(true)
                audioStream.setNeedConvert(false)
                muxer.addAudioStream(audioStream)
                audioStream.__destroy__()

                // Reset before starting so that elapsed time is measured from the seek point.
                transcoder.sampleCount = 0
                muxer.start()
                // The delegate is cleared before the muxer is destroyed.
                muxer.setDelegate(null)

                muxer.__destroy__()

                transcoder.audioDecoder.stop()
                transcoder.audioDecoder.__destroy__()

                transcoder.context.releaseThread()
                transcoder.context.destroy()
                transcoder.context.__destroy__()
                callback(TryResult(1.0))
            }
            catch (e: Throwable) {
                // Any failure, including one during teardown, reaches the callback as an error
                // instead of throwing.
                callback(TryResult(e))
            }
        }
    }

    /**
     * 开始导出，启动一个线程进行导出
     * @param callback 导出结果回调，成功时Double，出错时Throwable
     */
    fun start(callback: (TryResult<Double>) -> Unit) {
        // Returns at once; the callback runs on a pool thread.
        executor.execute{ transcode(this@AudioTranscoder, callback) }
    }

    /**
     * 开始导出，并等待结果
     */
    suspend inline fun startAndAwait(): Double {
        // Bridges the callback into a suspend call; getOrThrow rethrows a failure, which then
        // resumes the coroutine with that exception.
        return suspendCoroutine{ continuation ->
            start {
                try {
                    continuation.resume(it.getOrThrow())
                }
                catch (e: Throwable) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Assigned by transcode before the muxer starts, so the delegate methods rely on that order.
     */
    private lateinit var context: Context
    private lateinit var audioDecoder: AudioDecoder
    private var sampleCount = 0

    /**
     * Example: start 10 s, rate 44100, 1024-sample frames, end 10.5 s; frame 21 gives 10 +
     * 21504/44100 ≈ 10.488 and is returned, frame 22 gives 22528/44100 → ≈ 10.511, so null ends
     * the stream.
     */
    override fun getAudioAVFrame(muxer: Muxer): AVFrame? {
        val sampleRate = audioDecoder.getOutFormat().getSampleRate()
        val startS = startSeconds ?: 0.0

        val t = audioDecoder.getNextAVFrame() ?: return null
        sampleCount += t.getSampleCount()
        val seconds = startS + sampleCount.toDouble() / sampleRate

        // The count already includes the current frame, so a frame that crosses endSeconds is
        // dropped whole.
        if (endSeconds != null && seconds > endSeconds) return null

        return t
    }

    /**
     * Supplies no video, so only the audio stream receives frames.
     */
    override fun getVideoAVFrame(muxer: Muxer): AVFrame? {
        return null
    }

    override fun didFinish(muxer: Muxer) {
    }
}
