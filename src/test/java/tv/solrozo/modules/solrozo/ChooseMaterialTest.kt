package tv.solrozo.modules.solrozo

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialArguments
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.modules.solrozo.create.choosematerial.online.ChooseMaterialOnlineChildFragment
import tv.solrozo.modules.solrozo.create.choosematerial.online.ChooseMaterialOnlineFragment
import tv.solrozo.components.ui.Shape
import tv.solrozo.base.http.LocalServer

/** Choosing material for a lyric line: the online scenes by category. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChooseMaterialTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    /** Opens the material picker for a line the way the preview's material tab does. */
    private fun open(): ChooseMaterialFragment {
        app.start()
        app.main.navigator().openWithArguments(
            ChooseMaterialFragment::class.java,
            ChooseMaterialArguments("风景", Shape.R16_9, leftDuration = 6.0, isFreeStyle = false)
        )
        return app.await()
    }

    @Test
    fun theOnlineTabsListTheServersScenesForTheLine() {
        val screen = open()
        // "全部" holds every public scene matching the line for the shape, "推荐" the selected ones.
        app.driver.waitUntil { app.driver.texts().containsAll(listOf("全部 2", "推荐 1")) }
        val all = app.descendants(screen).filterIsInstance<ChooseMaterialOnlineChildFragment>()
            .first { it.view != null && app.view<RecyclerView>(it, R.id.media_list).adapter?.itemCount == 2 }
        assertEquals(listOf("00:06", "00:05"), app.rows(app.view(all, R.id.media_list)))
        // The category tags come in their own request.
        app.driver.waitUntil { app.view<RecyclerView>(all, R.id.tag_list).adapter != null }
        assertEquals(listOf("风景", "节日", "换脸"), app.rows(app.view(all, R.id.tag_list)))
        // 1001 has no privilege: the "推荐" tab opens the selected scenes' page.
        app.tap("推荐 1")
        val online = app.child<ChooseMaterialOnlineFragment>(screen)
        val shown = online.childFragmentManager.findFragmentByTag("f${app.view<ViewPager2>(online, R.id.collection_view_pager).currentItem}")!!
        assertEquals(listOf("00:06"), app.rows(app.view(shown, R.id.media_list)))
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
