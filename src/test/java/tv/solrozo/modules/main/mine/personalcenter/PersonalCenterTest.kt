package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R

/** The personal center's detail pages: coins (with withdrawal), flowers, diamonds; the awarded contest works. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PersonalCenterTest : MainScreenTest() {
    private fun openCenter() {
        start(1001)
        ScreenRouter.navigate("/main/mine/personal_center", "{\"userId\":1001,\"coinUnread\":false,\"flowerUnread\":false}")
        waitForTexts("150/200")
    }

    @Test
    fun theDetailButtonsOpenTheServersBalances() {
        openCenter()
        click(R.id.flower_detail_button)
        waitForScreen<MyFlowerFragment>()
        waitForTexts("我的鲜花", "30")
        main.navigator().pop()
        click(R.id.diamond_detail_button)
        waitForScreen<MyDiamondFragment>()
        waitForTexts("我的钻石", "50")
    }

    @Test
    fun anAwardedContestWorkPlaysInItsActivity() {
        start(1001)
        // A flower on 旅行日记, the user's entry in the running 春日相册大赛, makes it an awarded work.
        runBlocking { WorkManager.giveFlower(1001, 2003, 1) }
        ScreenRouter.navigate("/main/user/activity_work_record")
        waitForScreen<UserActivityWorkFragment>()
        click(R.id.cover_image_view)
        app.follow() as DefaultScreenActivity
        waitForTexts("0票")
    }

    @Test
    fun theLargestCoveredAmountIsWithdrawn() {
        openCenter()
        click(R.id.coin_detail_button)
        waitForScreen<MyCoinFragment>()
        waitForTexts("我的金币", "120", "100 金币")
        // 120 coins cover the 100 step only: it is the one chosen.
        click(R.id.cash_button)
        click(R.id.withdrawl_continue_button)
        app.waitUntil { server.control("user", "{\"id\": 1001}").toString().replace(" ", "").contains("\"coins\":20") }
    }
}
