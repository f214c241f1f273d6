package tv.solrozo.modules.solrozo

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.modules.solrozo.create.editlyrics.EditLyricsFragment
import tv.solrozo.modules.solrozo.create.editlyrics.PreviewLyricsFragment
import tv.solrozo.modules.solrozo.create.editlyrics.SearchLyricsFragment
import tv.solrozo.base.http.LocalServer

/** The lyrics editor's search: another song's lyrics found on the server, previewed, then taken into the editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LyricsSearchTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun searchedLyricsArePreviewedAndReplaceTheEditedOnes() {
        app.start(1002)
        val lyrics = app.chooseSong(0)
        app.view<View>(lyrics, R.id.edit_button).performClick()
        val edit = app.await<EditLyricsFragment>()
        app.view<View>(edit, R.id.search_container).performClick()
        val search = app.await<SearchLyricsFragment>()
        val field = app.view<EditText>(search, R.id.search_edit_text)
        field.setText("月亮")
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        val songs = app.view<RecyclerView>(search, R.id.song_recycler_view)
        app.driver.waitUntil { (songs.adapter?.itemCount ?: 0) > 0 && songs.childCount > 0 }
        songs.getChildAt(0).performClick()

        val preview = app.await<PreviewLyricsFragment>()
        app.driver.waitUntil { app.driver.texts().contains("你问我爱你有多深") }
        app.view<View>(preview, R.id.ok_button).performClick()
        app.driver.waitUntil { edit.getViewModel().lyrics.value?.map { it.text } == listOf("你问我爱你有多深", "我爱你有几分") }
        assertEquals(true, edit.getViewModel().isDirty)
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
