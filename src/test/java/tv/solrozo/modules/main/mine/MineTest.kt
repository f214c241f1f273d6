package tv.solrozo.modules.main.mine

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R

/** The signed-in user's own pages: personal center, fans, works, visitors, profile editing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MineTest : MainScreenTest() {
    @Test
    fun thePersonalCenterShowsTheServersBalancesAndLevel() {
        start(1001)
        ScreenRouter.navigate("/main/mine/personal_center", "{\"userId\":1001,\"coinUnread\":false,\"flowerUnread\":false}")
        // 120 coins, 50 diamonds, 30 flowers; 150 experience of level 2's 200.
        waitForTexts("120", "50", "30", "150/200")
    }

    @Test
    fun aFanNotFollowedBackIsFollowedFromTheFansList() {
        start(1001)
        ScreenRouter.navigate("/main/mine/my_fans")
        waitForTexts("老王", "相互关注", "阿芳", "加关注")
        clickText("加关注")
        app.waitUntil { server.state("follows").toString().replace(" ", "").contains("[1001,1003]") }
    }

    @Test
    fun myWorksListsTheUsersWorksFromTheServer() {
        start(1001)
        ScreenRouter.navigate("/main/my_work", "{\"tabIndex\":0}")
        waitForTexts("小猫的一天", "旅行日记", "全家福相册")
    }

    @Test
    fun visitorsAreListedNewestFirst() {
        start(1001)
        ScreenRouter.navigate("/main/mine/my_visitors")
        waitForTexts("阿芳", "老王")
        val texts = app.texts()
        assertTrue(texts.indexOf("阿芳") < texts.indexOf("老王"))
    }

    @Test
    fun anEditedSexIsSavedToTheServer() {
        start(1001)
        ScreenRouter.navigate("/main/mine/edit_my_info")
        waitForTexts("小玲", "女")
        click(R.id.sex_button)
        clickText("男")
        clickText("确定")
        app.waitUntil { server.control("user", "{\"id\": 1001}").toString().replace(" ", "").contains("\"sex\":0") }
    }
}
