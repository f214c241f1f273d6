package tv.solrozo.modules.solrozo

import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.http.LocalServer
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.R
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.work.SelectCoverFragment

/** /create/work/select_cover: a video's frames to choose from, the chosen one saved as the work's cover on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SelectCoverTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun frameChosenFromTheVideoBecomesTheWorksCover() {
        app.start()
        val clip = File(app.main.cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/tv/solrozo/renderer/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        var answer: String? = null
        ScreenRouter.doAsyncAction("/create/work/select_cover", """{"uri":"file://${clip.path}","id":2002,"width":720,"height":720}""",
            false, false, false) { answer = it }
        val screen = app.await<SelectCoverFragment>()
        assertEquals("""{"code":0,"data":{}}""", answer)

        // The strip shows six frames decoded from the video.
        val strip = app.view<ViewGroup>(screen, R.id.thumbnail_container)
        app.waitWithClock { (0 until strip.childCount).all { (strip.getChildAt(it) as ImageView).drawable != null } }
        assertEquals(6, strip.childCount)

        // Dragging the bar to the middle of the strip seeks the player there.
        val bar = app.view<View>(screen, R.id.drag_view)
        val middle = strip.width / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, if (action == MotionEvent.ACTION_DOWN) 0f else middle, 10f, 0))
            app.driver.idle()
        }
        val player = app.view<ViewGroup>(screen, R.id.video_player_view_container).getChildAt(0) as ExoPlayerView
        assertTrue(player.getCurrentSecond() > 0.0)

        // The frame the player shows (its surface, given as the window's renderer does) is saved as the cover.
        player.setSurfaceTexture(SurfaceTexture(0))
        app.view<View>(screen, R.id.finish_button).performClick()
        app.waitWithClock { app.top !is SelectCoverFragment }
        val logo = server.state("works").getJSONObject("2002").getString("logo")
        assertTrue(logo, logo.endsWith(".jpg"))
        val cover = server.file(logo)!!
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(cover, 0, cover.size, bounds)
        assertEquals(player.width to player.height, bounds.outWidth to bounds.outHeight)
    }

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }
}
