package tv.solrozo.modules.main.components

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.activity.ActivityRuleActivity
import tv.solrozo.modules.main.activity.MyEnterWorkDetailActivity
import tv.solrozo.modules.main.components.work.SingleWorkFragment
import tv.solrozo.modules.main.flow.FlowFragment
import tv.solrozo.modules.main.tabs.FlowTabs

/** The main module's router commands, sent as the server's commands come (banners, H5 pages, push messages). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CommandsTest : MainScreenTest() {
    private fun command(path: String, arguments: String = "{}", action: String = "async_command") =
        ScreenRouter.doCommand("{\"action\":\"$action\",\"param\":{\"path\":\"$path\",\"arguments\":$arguments}}") {}

    @Test
    fun workPlayOpensTheServersWorkInThePlayer() {
        start(1001)
        command("/main/work/play", "{\"id\":2001}")
        val player = waitForScreen<VideoPlayerViewPagerFragment>()
        app.waitUntil {
            player.childFragmentManager.fragments.filterIsInstance<SingleWorkFragment>()
                .any { it.getViewModel().arguments.work.video.name == "春天的公园" }
        }
    }

    @Test
    fun theSignInPopupSignsInForAFlower() {
        start(1001)
        command("/main/sign_in")
        waitForTexts("第1天")
        click(R.id.submit_button)
        waitForTexts("今日已签到")
        assertTrue(server.control("user", "{\"id\": 1001}").toString().replace(" ", "").contains("\"flowers\":31"))
    }

    @Test
    fun popupsShowWhatTheCommandCarries() {
        start(1001)
        command("/main/give_flower_popup", "{\"text\":\"注册成功\",\"flowerAmount\":10}")
        pass(1)
        waitForTexts("注册成功", "恭喜获得 10朵鲜花")
        command("/main/show_buy_vip_popup", "{\"text\":\"会员即将到期\",\"button_text\":\"去续费\"}")
        waitForTexts("会员即将到期", "去续费")
        command("/main/show_upgrade_popup", "{\"id\":2,\"type\":2,\"name\":\"人气之星\",\"medal_url\":\"\"}")
        waitForTexts("人气之星")
        command("/main/work/on_experience_change", "{\"exp\":\"+10经验\",\"show_popup\":null}", "command")
        waitForTexts("+10经验")
    }

    @Test
    fun theRegulationPopupShowsTheServersActivityRules() {
        start(1001)
        command("/main/regulation_popup", "{\"type\":1}")
        waitForTexts("春日相册大赛规则", "作品需为原创", "按得票排名")
    }

    @Test
    fun activityRuleAndWorkDetailOpenTheirActivitiesWithTheServersData() {
        start(1001)
        command("/main/activity_rule", "{\"activity_id\":701}", "command")
        app.follow() as ActivityRuleActivity
        waitForTexts("作品需为原创\n按得票排名")
        command("/main/work_detail", "{\"activity_id\":701,\"work_id\":2003}", "command")
        app.follow() as MyEnterWorkDetailActivity
        waitForTexts("旅行日记")
    }

    @Test
    fun collectingASceneReachesTheServer() {
        start(1001)
        command("/main/video/collect", "{\"id\":501}")
        app.waitUntil {
            server.state("scenes").getJSONObject("501").getJSONArray("collectors").toString() == "[1001]"
        }
    }

    @Test
    fun showFlowActivityTurnsTheFlowPagerToTheActivities() {
        start(1001)
        main.navigator().openWithArguments(FlowFragment::class.java)
        waitForScreen<FlowFragment>()
        command("/main/show_flow_activity")
        app.waitUntil { FlowTabs.currentTab().key == "activity" }
        waitForTexts("春日相册大赛")
    }

    @Test
    fun theMiniProgramIsAskedOfWeChatWhichIsAbsentHere() {
        start(1001)
        var answer: String? = null
        ScreenRouter.doAsyncAction("/main/launch_mini_program", "{}", false, false, true) { answer = it }
        app.waitUntil { answer != null }
        // The server's group was read and handed to the WeChat SDK, which refuses it without the WeChat app;
        // the command does not look at the SDK's answer.
        assertEquals("{\"code\":0,\"data\":{\"result\":true}}", answer)
        assertTrue(ShadowLog.getLogs().any { it.msg == "sendReq failed for wechat app signature check failed" })
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
