package tv.solrozo.renderer

import android.graphics.Color
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.solrozo.renderer.library.video.AudioDecoder
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder

@RunWith(RobolectricTestRunner::class)
class MediaProbeTest {

    @Before
    fun setUp() = Renderer.setup()

    @Test
    fun videoDecoderReportsDurationSizeRotationAndFrames() {
        // clip.mp4: 1 s of 64x48 red frames at 10 fps, Motion JPEG, display matrix turned 90 degrees.
        val decoder = FFMpegVideoDecoder().init(resource("clip.mp4"))
        decoder.prepare()

        assertEquals(1.0, decoder.videoDuration.seconds, 0.01)
        assertEquals(64, decoder.getWidth())
        assertEquals(48, decoder.getHeight())
        assertEquals(90.0, decoder.getDegree(), 0.0)
        assertEquals(10.0, decoder.getSourceFrameRate(), 0.01)

        val image = decoder.nextFrame!!.image!!
        assertEquals(64, image.width)
        assertEquals(48, image.height)
        val pixel = image.getPixel(32, 24)
        assertEquals(255.0, Color.red(pixel).toDouble(), 16.0)
        assertEquals(0.0, Color.green(pixel).toDouble(), 16.0)

        decoder.seekSecond(0.85)
        decoder.nextFrame
        assertEquals(10, decoder.getSourceFrameIndex())
        assertNull(decoder.nextFrame)
        decoder.stop()
        decoder.__destroy__()
    }

    @Test
    fun audioDecoderReportsDurationFormatAndTags() {
        // tone.wav: 0.5 s of 8 kHz mono 16-bit PCM tagged title "Tone", artist "Solrozo".
        val decoder = AudioDecoder().init(resource("tone.wav"))
        decoder.readMetadata()

        assertEquals(0.5, decoder.getAudioDuration().seconds, 0.001)
        assertEquals(8000, decoder.getInFormat().getSampleRate())
        assertEquals(1, decoder.getInFormat().getChannelCount())
        assertEquals("Tone", decoder.getTitle())
        assertEquals("Solrozo", decoder.getArtist())
    }

    private fun resource(name: String): String = File(javaClass.getResource(name)!!.toURI()).absolutePath
}
