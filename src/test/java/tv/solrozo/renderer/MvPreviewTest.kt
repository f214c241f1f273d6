package tv.solrozo.renderer

import android.graphics.SurfaceTexture
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.solrozo.renderer.base.argument.ArgumentSet
import tv.solrozo.renderer.renderer.mv.MvRenderContext
import tv.solrozo.renderer.renderer.mv.SongConfig
import tv.solrozo.renderer.renderer.mv.UserConfig

@RunWith(RobolectricTestRunner::class)
class MvPreviewTest {

    @Test
    fun previewPlaysPausesAndSeeks() {
        Renderer.setup()
        val arguments = ArgumentSet().init()
        arguments.setWidth(320)
        arguments.setHeight(240)
        val context = MvRenderContext().init(arguments)
        // A 2 s song span: 50 frames at the MV frame rate of 25.
        val song = SongConfig().init()
        song.setStart(0)
        song.setEnd(2000)
        context.updateUserConfig(UserConfig().init().apply { songConfig = song })

        val dataSource = PreviewDataSource(context)
        val drawn = CopyOnWriteArrayList<Int>()
        var ready = false
        dataSource.listener = object : PreviewDataSource.Listener {
            override fun onPrepareReady(dataSource: PreviewDataSource) {
                ready = true
            }

            override fun willDrawFrame(dataSource: PreviewDataSource, frameIndex: Int) {
                drawn.add(frameIndex)
            }
        }
        val player = Player(ApplicationProvider.getApplicationContext())
        player.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 240)
        dataSource.setupDrawThread(player.drawable!!)
        dataSource.setup()
        playUntil { ready }
        assertEquals(50, dataSource.frameCount)

        player.setDataSource(dataSource)
        dataSource.prepare(0)
        player.start()
        playUntil { player.frameIndex >= 5 }
        assertTrue(player.frameIndex >= 5)

        player.pause()
        val pausedAt = player.frameIndex
        playFor(300)
        assertEquals(pausedAt, player.frameIndex)

        player.stop()
        dataSource.prepare(40)
        player.start()
        playUntil { player.isFinished() }
        assertTrue(drawn.containsAll((41..49).toList()))
        assertEquals(50, drawn.last())
        dataSource.destroy()
        dataSource.destroyDrawThread()
    }

    private fun playFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) step()
    }

    private fun playUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) step()
    }

    private fun step() {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}
