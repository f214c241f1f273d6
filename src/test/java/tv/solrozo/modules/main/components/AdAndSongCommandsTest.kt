package tv.solrozo.modules.main.components

import cj.mobile.CJRewardVideo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.login.WeChatLoginFragment

/** The incentive_ad and activity_select_song commands. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdAndSongCommandsTest : MainScreenTest() {
    private fun command(path: String, arguments: String = "{}") =
        ScreenRouter.doCommand("{\"action\":\"command\",\"param\":{\"path\":\"$path\",\"arguments\":$arguments}}") {}

    private fun flowers() = server.control("user", "{\"id\": 1001}").toString().replace(" ", "")

    @After
    fun noFill() = CJRewardVideo.setFillForTest(false)

    @Test
    fun aWatchedRewardAdEarnsTheServersFlowers() {
        CJRewardVideo.setFillForTest(true)
        start(1001)
        // The first tap fetches an ad; the next one, once it has loaded, shows it.
        command("/main/incentive_ad")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "开始拉取广告，请3秒后点击试试" }
        pass(3)
        command("/main/incentive_ad")
        waitForTexts("鲜花+2", "今日还可观看4次")
        assertTrue(flowers().contains("\"flowers\":32"))
    }

    @Test
    fun withNoAdToShowNothingIsRewarded() {
        start(1001)
        command("/main/incentive_ad")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "开始拉取广告，请3秒后点击试试" }
        pass(3)
        command("/main/incentive_ad")
        pass(3)
        app.waitUntil { ShadowToast.shownToastCount() == 2 }
        assertTrue(flowers().contains("\"flowers\":30"))
    }

    @Test
    fun selectingAnActivitySongWithNoPhoneAsksToSignInFirst() {
        start(1001)
        AccountManager.setPhoneBound(false)
        command("/main/activity_select_song", "{\"id\":701}")
        waitForScreen<WeChatLoginFragment>()
    }
}
