package tv.solrozo.modules.main.flow

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.activity.FlowActivityFragment
import tv.solrozo.modules.main.activity.MyEnterWorkActivity
import tv.solrozo.modules.main.tabs.FlowTabs

/** The flow: the featured works pager and the activity tab, opened the way the flow's tabs open them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FlowTest : MainScreenTest() {
    @Test
    fun theFeaturedTabPagesThroughTheServersChosenWorks() {
        start(1001)
        val tab = FlowTabs.tabs.first { it.isDefaultChecked }
        ScreenRouter.navigate(tab.path, tab.arguments)
        val pager = waitForScreen<FlowWorkViewPagerFragment>()
        app.waitUntil { pager.getViewModel().works.value.orEmpty().any { it.video.name == "春天的公园" } }
        // A swipe asks for more on every scrolled frame: while the next page is on its way, a second ask leaves it loading.
        repeat(2) { pager.presenter.loadMore() }
        assertTrue(pager.getViewModel().loading)
    }

    @Test
    fun theActivityTabListsActivitiesAndOpensTheUsersEntries() {
        start(1001)
        val tab = FlowTabs.tabs.first { it.key == "activity" }
        ScreenRouter.navigate(tab.path, tab.arguments)
        waitForScreen<FlowActivityFragment>()
        waitForTexts("春日相册大赛", "进行中")
        click(R.id.myWorkContainer)
        app.follow() as MyEnterWorkActivity
        app.waitUntil { app.texts().contains("旅行日记") }
    }
}
