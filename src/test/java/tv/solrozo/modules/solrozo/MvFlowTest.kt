package tv.solrozo.modules.solrozo

import android.graphics.SurfaceTexture
import android.view.View
import android.widget.TextView
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongFragment
import tv.solrozo.modules.solrozo.create.components.ui.PreviewPlayerView
import tv.solrozo.modules.solrozo.create.mv.preview.MVEditSegmentMaterialFragment
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.modules.solrozo.create.mv.share.EncodingState
import tv.solrozo.modules.solrozo.create.mv.share.ShareGalleryFragment
import tv.solrozo.base.http.LocalServer
import tv.solrozo.modules.main.mine.MineFragment

/** The MV flow: a song chosen online, its lyrics, the preview over the renderer, the share screen, the work published, its flowers shown on Mine. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MvFlowTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun aChosenSongGoesFromItsLyricsThroughThePreviewToAPublishedWork() {
        app.start()
        // Mine is open under the flow (a tab of the homes that have one).
        app.main.navigator().openWithArguments(MineFragment::class.java)
        app.await<MineFragment>()
        // Back on the lyrics screen asks first; "确定" leaves it for the song list.
        app.chooseSong(0)
        app.main.onBackPressed()
        app.driver.waitUntil { "还没有制作完成，确定要退出吗？" in app.driver.texts() }
        app.tap("确定")
        app.await<ChooseSongFragment>()
        val lyrics = app.chooseSong(0)
        // The song's own lyrics (its KRC from the server) are listed for choosing the span.
        app.driver.waitUntil { app.rows(app.view(lyrics, R.id.lyrics_list)).any { "春风吹过山岗" in it } }
        app.view<View>(lyrics, R.id.ok_button).performClick()

        val preview = app.await<MVPreviewFragment>(30_000)
        app.driver.waitUntil { app.driver.texts().containsAll(listOf("春风吹过山岗", "填充素材")) }
        // The device hands the preview its surface: the renderer prepares and plays the song's 30 s.
        app.view<PreviewPlayerView>(preview, R.id.preview_player_view).onSurfaceTextureAvailable(SurfaceTexture(0), 720, 405)
        app.driver.waitUntil { app.driver.texts().contains("00:30") }

        // "填充素材" -> "fill all": the server picks a scene for each line.
        val material = app.child<MVEditSegmentMaterialFragment>(preview)
        app.view<View>(material, R.id.auto_fill_button).performClick()
        app.driver.waitUntil { app.driver.find<View>(R.id.fill_all_button) != null }
        app.driver.find<View>(R.id.fill_all_button)!!.performClick()
        app.driver.waitUntil(30_000) { !preview.previewUtils.hasEmptySegment() && !preview.isRefilling }
        // Every line has its material now: the button offers to fill them again.
        assertEquals("重新填充", app.view<TextView>(material, R.id.auto_fill_button).text.toString())

        // Create: the server's score, then a definition, then the finish tips, then the share screen.
        app.view<View>(preview, R.id.create_button).performClick()
        app.tap("开始导出")
        app.driver.waitUntil { app.driver.texts().contains("720P") }
        app.driver.find<View>(R.id.ok_button)!!.performClick()
        app.driver.waitUntil { app.driver.find<View>(R.id.close_button) != null }
        app.driver.find<View>(R.id.close_button)!!.performClick()
        val share = app.await<ShareGalleryFragment>(30_000)
        // The share screen has the server render the draft and polls its progress until the video is ready.
        app.waitWithClock(40_000) { share.getViewModel().encodingState.value == EncodingState.Succeed }

        // "完成" publishes it: the user's new work, the rendered video, is on the server.
        app.view<View>(share, R.id.finish_button).performClick()
        app.waitWithClock { server.state("works").toString().contains("\"name\":\"春暖花开\"") }
        val work = JSONObject(Regex("\\{[^{}]*\"name\":\"春暖花开\"[^{}]*\\}").find(server.state("works").toString())!!.value)
        assertTrue(work.toString(), work.getInt("user_id") == 1001 && work.getString("video").startsWith("render/work/"))

        // Back on Mine: the popup tells the server's 5 flowers for the publish; OK closes it.
        app.main.navigator().popTo(MineFragment::class.java)
        app.waitWithClock { "恭喜获得 5朵鲜花" in app.driver.texts() }
        app.driver.find<View>(R.id.ok_button)!!.performClick()
        app.waitWithClock { "恭喜获得 5朵鲜花" !in app.driver.texts() }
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
