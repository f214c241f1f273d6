package tv.solrozo.modules.main.activity

import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R

/** Contests: entering a work, the user's entries, voting for an entered work. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ActivityTest : MainScreenTest() {
    @Test
    fun aSelectedWorkIsEnteredInTheRunningActivity() {
        start(1001)
        ScreenRouter.navigate("/main/select_work")
        waitForTexts("请选择报名作品", "小猫的一天")
        clickText("小猫的一天")
        click(R.id.ok_button)
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "MV作品报名成功!" }
        app.waitUntil { server.state("works").getJSONObject("2006").optInt("activity_id") == 701 }
    }

    @Test
    fun myActivityListsTheUsersEntries() {
        start(1001)
        ScreenRouter.navigate("/main/my_activity", "{\"tabIndex\":2}")
        waitForTexts("旅行日记", "春日")
    }

    @Test
    fun anEnteredWorkPlaysInItsActivityAndTakesAVote() {
        start(1002)
        ScreenRouter.doCommand("{\"action\":\"async_command\",\"param\":{\"path\":\"/main/work/play\",\"arguments\":{\"id\":2003}}}") {}
        app.follow() as DefaultScreenActivity
        waitForTexts("0票")
        click(R.id.btnVote)
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "投票成功" }
        waitForTexts("1票")
        // One vote a day: the server, which kept the first, refuses the second.
        pass(1)
        click(R.id.btnVote)
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "今天已经投过票了" }
    }

    @Test
    fun aGiftIsPaidInDiamondsToTheWorksOwner() {
        start(1002)
        ScreenRouter.doCommand("{\"action\":\"async_command\",\"param\":{\"path\":\"/main/work/play\",\"arguments\":{\"id\":2003}}}") {}
        app.follow() as DefaultScreenActivity
        waitForTexts("0票")
        click(R.id.btnDiamond)
        waitForTexts("玫瑰")
        click(R.id.btnSubmit)
        app.waitUntil { server.control("user", "{\"id\": 1002}").toString().replace(" ", "").contains("\"diamonds\":9") }
        app.waitUntil { server.control("user", "{\"id\": 1001}").toString().replace(" ", "").contains("\"coins\":121") }
        // Recreated (rotation) with the panel shown, the screen comes back; the panel, its host's callbacks lost, closes.
        pass(1)
        click(R.id.btnDiamond)
        waitForTexts("玫瑰")
        ReflectionHelpers.getField<List<ActivityController<*>>>(app, "controllers").last().recreate()
        app.waitUntil { "玫瑰" !in app.texts() }
    }
}
