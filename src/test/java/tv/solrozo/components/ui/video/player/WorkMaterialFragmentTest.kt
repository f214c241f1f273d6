package tv.solrozo.components.ui.video.player

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.LocalServer
import tv.solrozo.base.screen.PlainScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.AccountStore
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User

/** A work's scene materials listed from the server, a tapped one played in the player pager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WorkMaterialFragmentTest {
    private lateinit var controller: ActivityController<DefaultScreenActivity>

    @After
    fun close() {
        controller.pause().stop().destroy()
        AccountManager.logout()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun scenesOfTheWorkAreListedAndTheTappedOnePlaysInThePager() {
        AccountStore.saveLogin(1001, server.tokenFor(1001), false, false, false)
        AccountManager.loadSavedAccount()
        val intent = Intent(ApplicationProvider.getApplicationContext(), DefaultScreenActivity::class.java)
            .putExtra("DefaultScreenActivityRootFragmentClass", PlainScreenFragment::class.java)
        controller = Robolectric.buildActivity(DefaultScreenActivity::class.java, intent).setup()
        val navigator = ScreenRouter.screenNavigator!!
        // What a scene link does (SceneManager.sceneOpenCallback).
        navigator.openWithArguments(
            WorkMaterialFragment::class.java,
            WorkMaterialArguments(2001, "春天的公园", server.baseUrl + "files/seed/work/2001.png", User(1002, Sex.Male, "老王", ""))
        )
        shadowOf(Looper.getMainLooper()).idle()
        val list = { navigator.topFragment()!!.requireView().findViewById<RecyclerView>(tv.solrozo.modules.solrozo.R.id.scene_list) }
        waitUntil { list().adapter!!.itemCount == 2 }

        // A tap on the second cell (bound as the list binds it; the placeholder layout leaves the list no height to lay it out).
        val adapter = list().adapter as SceneAdapter
        val cell = adapter.createViewHolder(list(), 0).also { adapter.bindViewHolder(it, 1) }
        cell.itemView.performClick()
        waitUntil { (navigator.topFragment() as? VideoPlayerViewPagerFragment)?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.isNotEmpty() == true }
        val pager = navigator.topFragment() as VideoPlayerViewPagerFragment
        assertEquals(1, pager.requireView().findViewById<ViewPager2>(tv.solrozo.components.R.id.video_view_pager).currentItem)
        // The page's player shows the second scene of the server's list (502).
        val player = { pager.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SingleVideoPlayerFragment>().firstOrNull { it.getViewModel().arguments.video.id == 502 } }
        waitUntil { player()?.playerView != null }
        assertEquals(server.baseUrl + "files/seed/scene/502.mp4", player()!!.videoSource!!.url)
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
