package tv.solrozo.components.social

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.TestApplication
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.login.LoginUtils

/** WeChat sign-in and links through the served WeChat SDK, on a device without WeChat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WXApiManagerTest {

    @Before
    fun register() {
        // Nobody signed in (an earlier test of this JVM may have), then as MainActivity does at start.
        AccountManager.logout()
        WXApiManager.registerToWeixin(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun weChatSignInWithoutWeChatFailsAtOnceAndSignsNobodyIn() {
        var error: Throwable? = null
        LoginUtils.wechatLogin { error = it }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("您的设备还没有安装微信", error?.message)
        assertFalse(AccountManager.isLoggedIn())
        // Nothing can be sent to WeChat: no sign-in request, no payment.
        assertFalse(WXApiManager.authorize { throw AssertionError("no answer expected") })
        assertFalse(WXApiManager.pay(PaymentParam("wx-app", "prepay-1", "Sign=WXPay", "nonce", "0", "sign")) { throw AssertionError("no answer expected") })
    }

    @Test
    fun linkSharedInWeChatOpensTheAppAtIt() {
        val message = WXMediaMessage().apply { messageExt = "solrozo://main/open?q=e30=" }
        WXApiManager.handleShowMessage(ShowMessageFromWX.Req().apply { this.message = message })

        assertEquals("solrozo://main/open?q=e30=", BaseApplication.instance.pendingUri.toString())
    }
}
