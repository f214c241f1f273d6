package tv.solrozo.modules.main.mine.personalcenter

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R

/** The personal center's detail pages: coins (with withdrawal), flowers, diamonds. */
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
