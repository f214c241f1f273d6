package tv.solrozo.modules.main.main

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.activity.FlowActivityFragment
import tv.solrozo.modules.main.chat.ChatFragment
import tv.solrozo.modules.main.flow.FlowFragment
import tv.solrozo.modules.main.mine.MineFragment
import tv.solrozo.modules.main.tabs.FlowTabs

/** The home's tabs, each opened on its own (their hosts, MainFragment and MainSolrozoFragment, need the KTV module). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTabsTest : MainScreenTest() {
    @Test
    fun theMineTabShowsTheUsersProfileAndWorkCounts() {
        start(1001)
        main.navigator().openWithArguments(MineFragment::class.java)
        waitForScreen<MineFragment>()
        // Three works of the user's own (one hidden), one of them entered in an activity; a level-2 medal.
        waitForTexts("小玲", "Lv.2", "初出茅庐", "作品 3", "活动 1")
    }

    @Test
    fun theChatTabListsNotificationsAndClearsThemOnTheServer() {
        start(1001)
        main.navigator().openWithArguments(ChatFragment::class.java)
        waitForScreen<ChatFragment>()
        waitForTexts("点赞", "评论", "鲜花", "系统消息")
        click(R.id.message_clear)
        app.waitUntil { rows("messages").filter { it.getInt("to") == 1001 }.all { it.optBoolean("read") } }
    }

    @Test
    fun aFlowTabButtonSwitchesThePager() {
        start(1001)
        main.navigator().openWithArguments(FlowFragment::class.java)
        waitForScreen<FlowFragment>()
        clickText(FlowTabs.tabs.first { it.key == "activity" }.shortTitle)
        app.waitUntil { FlowTabs.currentTab().key == "activity" }
        waitForTexts("春日相册大赛")
    }
}
