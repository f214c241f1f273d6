package tv.solrozo.renderer

import android.graphics.Color
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.solrozo.renderer.android.AVFrameCreator
import tv.solrozo.renderer.library.ucontext.Context
import tv.solrozo.renderer.library.video.AVFrame
import tv.solrozo.renderer.library.video.AudioDecoder
import tv.solrozo.renderer.library.video.ChannelLayout
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder
import tv.solrozo.renderer.library.video.Muxer
import tv.solrozo.renderer.library.video.MuxerAudioStream
import tv.solrozo.renderer.library.video.MuxerDelegate
import tv.solrozo.renderer.library.video.MuxerVideoStream

@RunWith(RobolectricTestRunner::class)
class TranscodeTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun decodedFramesAndSamplesAreMuxedAtTheNewSizeAndRate() {
        Renderer.setup()
        val output = File(folder.root, "transcoded.mp4")
        val videoDecoder = FFMpegVideoDecoder().init(resource("clip.mp4"))
        videoDecoder.prepare()
        val audioDecoder = AudioDecoder().init(resource("tone.wav"))
        audioDecoder.getOutFormat().setSampleRate(16000)
        audioDecoder.getOutFormat().setChannelLayout(ChannelLayout.defaultChannelLayout())
        audioDecoder.prepare()
        // The clip's display matrix turns it a quarter turn, so 64x48 becomes 24x32.
        val rotation = (videoDecoder.getDegree() / 90).toInt()
        val creator = AVFrameCreator().init(Context().init(), 24, 32, rotation)
        creator.setup()
        var done = false

        val muxer = Muxer().init(output.path)
        muxer.setDelegate(object : MuxerDelegate {
            override fun getAudioAVFrame(muxer: Muxer): AVFrame? = audioDecoder.getNextAVFrame()

            override fun getVideoAVFrame(muxer: Muxer): AVFrame? {
                val frame = videoDecoder.nextFrame ?: return null
                return creator.create(frame)
            }

            override fun didFinish(muxer: Muxer) {
                done = true
            }
        })
        muxer.prepare()
        muxer.addVideoStream(MuxerVideoStream().init().apply {
            setWidth(24)
            setHeight(32)
            setFrameRate(videoDecoder.getSourceFrameRate().toInt())
        })
        muxer.addAudioStream(MuxerAudioStream().init().apply {
            getInFormat().setSampleRate(16000)
            getInFormat().setChannelLayout(ChannelLayout.defaultChannelLayout())
        })
        muxer.start()
        muxer.setDelegate(null)

        assertTrue(done)
        val video = FFMpegVideoDecoder().init(output.path)
        assertEquals(24, video.getWidth())
        assertEquals(32, video.getHeight())
        assertEquals(1.0, video.videoDuration.seconds, 0.01)
        val pixel = video.nextFrame!!.image!!.getPixel(12, 16)
        assertEquals(255.0, Color.red(pixel).toDouble(), 16.0)
        val audio = AudioDecoder().init(output.path)
        assertEquals(16000, audio.getInFormat().getSampleRate())
        assertEquals(2, audio.getInFormat().getChannelCount())
        assertEquals(0.5, audio.getAudioDuration().seconds, 0.01)
    }

    private fun resource(name: String): String = File(javaClass.getResource(name)!!.toURI()).absolutePath
}
