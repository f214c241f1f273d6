package tv.solrozo.modules.main.buy

import com.alipay.sdk.app.PayTask
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R

/** Buying VIP, flowers and diamonds: the server's products, Alipay's answer and the server's order state decide. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BuyTest : MainScreenTest() {
    @After
    fun noPayment() = PayTask.setResultStatusForTest(null)

    private fun openVipPayment(): BuyVipPayFragment {
        start(1001)
        ScreenRouter.navigate("/main/mine/bought_vip")
        waitForTexts("月卡", "年卡")
        // The payment agreement is ticked first when the config asks for it.
        if (!shown<android.view.View>(R.id.privacy_button)!!.isSelected) click(R.id.privacy_button)
        click(R.id.bought_vip_button)
        return waitForScreen()
    }

    @Test
    fun aVipPaidWithAlipayIsConfirmedByTheServersOrder() {
        openVipPayment()
        PayTask.setResultStatusForTest("9000")
        click(R.id.alipay_container)
        waitForTexts("您支付完成了么？")
        val order = Regex("\"order_id\"\\s*:\\s*(\\d+)").find(server.state("orders").toString())!!.groupValues[1]
        server.control("pay", "{\"order_id\": $order}")
        click(R.id.ok_button)
        waitForScreen<BuyVipPaySuccessFragment>()
    }

    @Test
    fun anUnpaidAlipayAnswerLeavesTheOrderUnpaid() {
        openVipPayment()
        click(R.id.alipay_container)
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "支付失败 code = 6002" }
        assertTrue(server.state("orders").toString().contains("unpaid"))
        assertTrue(main.navigator().topFragment() is BuyVipPayFragment)
    }

    @Test
    fun flowersBoughtWithCoinsComeOffTheCoinBalance() {
        start(1001)
        ScreenRouter.navigate("/main/user/bought_flower")
        waitForTexts("需扣除100金币")
        click(R.id.coin_container)
        click(R.id.ok_button)
        app.waitUntil { server.control("user", "{\"id\": 1001}").toString().contains("\"flowers\":40") }
    }

    @Test
    fun diamondsCostingMoreCoinsThanHeldCannotBePaidWithCoins() {
        start(1001)
        ScreenRouter.navigate("/main/mine/buy_diamond")
        // The cheapest pack costs 600 coins; the user holds 120.
        waitForTexts("金币余额不足")
        assertFalse(shown<android.view.View>(R.id.coin_container)!!.isEnabled)
    }
}
