package tv.solrozo.renderer

import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.solrozo.renderer.android.AndroidRecorder
import tv.solrozo.renderer.android.FFMpegRecorder
import tv.solrozo.renderer.android.Recorder
import tv.solrozo.renderer.android.RecorderListener
import tv.solrozo.renderer.base.argument.ArgumentSet
import tv.solrozo.renderer.library.video.AudioDecoder
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder
import tv.solrozo.renderer.renderer.mv.MvRenderContext
import tv.solrozo.renderer.renderer.mv.SongConfig
import tv.solrozo.renderer.renderer.mv.UserConfig

@RunWith(RobolectricTestRunner::class)
class ExportTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val progress = CopyOnWriteArrayList<Int>()
    private val finished = CompletableFuture<Int>()

    @Test
    fun recorderReportsProgressAndWritesTheMv() {
        val output = File(folder.root, "mv/out.mp4")
        val recorder = FFMpegRecorder().init(context(output))
        recorder.setListener(listener(cancelAt = -1))
        recorder.start()

        assertEquals(0, finished.get(10, TimeUnit.SECONDS))
        assertEquals((1..25).toList(), progress)
        val video = FFMpegVideoDecoder().init(output.path)
        assertEquals(1.0, video.videoDuration.seconds, 0.01)
        assertEquals(320, video.getWidth())
        // The song's audio (0.5 s) is muxed in from its start.
        assertEquals(0.5, AudioDecoder().init(output.path).getAudioDuration().seconds, 0.01)
    }

    @Test
    fun cancelledRecorderFinishesWithStatusTwoAndKeepsItsFile() {
        val output = File(folder.root, "out.mp4")
        val recorder = AndroidRecorder().init(context(output))
        recorder.setListener(listener(cancelAt = 5))
        recorder.start()

        assertEquals(2, finished.get(10, TimeUnit.SECONDS))
        assertEquals((1..5).toList(), progress)
        assertTrue(output.isFile)
        assertEquals(0.2, FFMpegVideoDecoder().init(output.path).videoDuration.seconds, 0.01)
    }

    private fun context(output: File): MvRenderContext {
        Renderer.setup()
        val arguments = ArgumentSet().init()
        arguments.setOutput(output.path)
        arguments.setWidth(320)
        arguments.setHeight(240)
        val song = SongConfig().init()
        song.setAudioPath(File(javaClass.getResource("tone.wav")!!.toURI()).path)
        song.setStart(0)
        song.setEnd(1000)
        return MvRenderContext().init(arguments).apply { updateUserConfig(UserConfig().init().apply { songConfig = song }) }
    }

    private fun listener(cancelAt: Int) = object : RecorderListener {
        override fun onRecordFinished(recorder: Recorder, status: Int) {
            finished.complete(status)
        }

        override fun onRecordProgress(recorder: Recorder, currentFrameIndex: Int, totalFrameCount: Int) {
            assertEquals(25, totalFrameCount)
            progress.add(currentFrameIndex)
            if (currentFrameIndex == cancelAt) recorder.cancel()
        }
    }
}
