package tv.solrozo.modules.solrozo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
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
import tv.solrozo.modules.solrozo.create.editlyrics.EditLyricsFragment
import tv.solrozo.modules.solrozo.create.editlyrics.EditLyricsView
import tv.solrozo.modules.solrozo.create.editlyrics.ModifyLyricsFragment
import tv.solrozo.base.http.LocalServer

/** Editing a chosen song's lyrics: a VIP edits them (a line modified and saved), others are offered VIP. */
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
    fun aModifiedLineIsSavedIntoTheSongsLyrics() {
        app.start(1002)
        val lyrics = app.chooseSong(0)
        app.view<View>(lyrics, R.id.edit_button).performClick()
        val edit = app.await<EditLyricsFragment>()
        app.driver.waitUntil { edit.getViewModel().lyrics.value?.size == 4 }
        // A tap on the first line as drawn opens its popup; "编辑歌词" opens the line's editor.
        val view = app.view<EditLyricsView>(edit, R.id.editLyricsView)
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        val line = edit.getViewModel().lyrics.value!![0].editRectF!!
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, line.centerX(), line.centerY(), 0))
        }
        app.driver.waitUntil { app.driver.find<View>(R.id.edit_container) != null }
        app.driver.find<View>(R.id.edit_container)!!.performClick()
        val modify = app.await<ModifyLyricsFragment>()
        app.view<EditText>(modify, R.id.lyrics_edit_text).setText("花儿开遍山岗")
        app.tap("确定")
        // Back on the editor with the line changed; its "确定" saves the lyrics for the song.
        app.await<EditLyricsFragment>()
        assertEquals("花儿开遍山岗", edit.getViewModel().lyrics.value!![0].text)
        app.tap("确定")
        app.await<ChooseLyricsFragment>()
        // The draft's song now points at the saved lyrics.
        assertTrue(lyrics.getViewModel().isLyricsChanged)
        assertTrue("花儿开遍山岗" in lyrics.getViewModel().audio.lyricsSavePath.readText())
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
            server = LocalServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }
}
