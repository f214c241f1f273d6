package tv.solrozo.modules.solrozo

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongFragment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.R
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.solrozo.create.choosesong.history.ChooseSongHistoryChildFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportHelpFragment
import tv.solrozo.modules.solrozo.create.choosesong.online.ChooseSongOnlineChildFragment
import tv.solrozo.modules.solrozo.create.choosesong.online.ChooseSongOnlineFragment
import tv.solrozo.modules.solrozo.create.choosesong.online.ChooseSongOnlineSearchFragment
import tv.solrozo.modules.solrozo.create.choosesong.utils.ChooseSongItemViewHolder
import tv.solrozo.base.http.LocalServer

/** The choose-song screen: the server's songs online, a chosen song going on to the lyrics, history, search, import. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChooseSongTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun theOnlineTabListsTheServersSongsAndAChosenOneGoesToHistory() {
        app.start()
        val screen = app.open<ChooseSongFragment>("mv/choose_song")
        val online = app.child<ChooseSongOnlineChildFragment>(screen)
        val list = online.bindingHolder.binding.songListView
        app.driver.waitUntil { list.adapter!!.itemCount == 4 }
        // The server orders its recommendations by popularity.
        assertEquals(listOf("群星 春暖花开 导入 做MV", "经典 月亮代表我的心 导入 做MV"), app.rows(list).take(2))

        val holder = list.adapter!!.createViewHolder(list, 0) as ChooseSongItemViewHolder
        list.adapter!!.bindViewHolder(holder, 1)
        holder.useButton.performClick()
        app.await<ChooseLyricsFragment>(30_000)
        main().navigator().pop()
        app.driver.idle()
        val history = app.view<RecyclerView>(app.child<ChooseSongHistoryChildFragment>(screen), R.id.history_list_view)
        app.driver.waitUntil { app.rows(history).any { "月亮代表我的心" in it } }
    }

    @Test
    fun searchingOnlineListsTheMatchingSongs() {
        app.start()
        val screen = app.open<ChooseSongFragment>("mv/choose_song")
        app.view<View>(app.child<ChooseSongOnlineFragment>(screen), R.id.search_container).performClick()
        val search = app.await<ChooseSongOnlineSearchFragment>()
        app.view<EditText>(search, R.id.search_edit_text).setText("远方")
        app.view<View>(search, R.id.search_button).performClick()
        val results = app.child<ChooseSongOnlineChildFragment>(search).bindingHolder.binding.songListView
        app.driver.waitUntil { results.adapter!!.itemCount > 0 }
        assertEquals(listOf("李明 远方的路 导入 做MV"), app.rows(results))
    }

    @Test
    fun theImportHelpOpensFromItsBareRoute() {
        app.start()
        assertTrue(ScreenRouter.navigate("/create/choose_song_import_help"))
        app.await<ChooseSongImportHelpFragment>()
    }

    private fun main() = app.main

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
