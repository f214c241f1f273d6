package tv.solrozo.modules.solrozo

import android.view.View
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.modules.solrozo.create.editlyrics.EditLyricsFragment
import tv.solrozo.start.LocalServer

/** Editing a chosen song's lyrics: a VIP edits them, others are offered VIP. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LyricsTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun aVipEditsTheSongsLyrics() {
        app.start(1002)
        val lyrics = app.chooseSong(0)
        app.view<View>(lyrics, R.id.edit_button).performClick()
        val edit = app.await<EditLyricsFragment>()
        app.driver.waitUntil { edit.getViewModel().lyrics.value?.map { it.text } == listOf("春风吹过山岗", "花儿开满村庄", "我们一起歌唱", "幸福的时光") }
        assertTrue(app.driver.texts().containsAll(listOf("搜索歌词", "清除歌词")))
    }

    @Test
    fun editingWithoutVipOpensTheVipOffer() {
        app.start(1001)
        val lyrics = app.chooseSong(0)
        app.view<View>(lyrics, R.id.edit_button).performClick()
        // The VIP offer (the main module's page) opens instead of the editor.
        app.driver.waitUntil { app.top?.javaClass?.simpleName == "BuyVipFragment" }
    }

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
