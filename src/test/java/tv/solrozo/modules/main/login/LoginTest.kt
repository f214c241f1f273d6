package tv.solrozo.modules.main.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import java.net.URL

/** Signing in: a screen that needs an account opens the login screens; the phone login takes the server's SMS code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest : MainScreenTest() {
    private fun smsCode(phone: String) =
        Regex("\"code\"\\s*:\\s*\"(\\d{6})\"").find(URL(server.baseUrl + "__control/sms?phone=" + phone).readText())!!.groupValues[1]

    @Test
    fun aSignedOutUserLogsInByPhoneWithTheServersSmsCode() {
        start()
        ScreenRouter.navigate("/main/mine/my_fans")
        waitForScreen<WeChatLoginFragment>()
        click(R.id.phone_login_button)
        app.waitUntil { shown<android.view.View>(R.id.phone_edit_text) != null }
        type(R.id.phone_edit_text, "13800000001")
        click(R.id.privacy_button)
        click(R.id.send_verify_code_button)

        waitForScreen<PhoneLoginVerifyFragment>()
        type(R.id.verify_code_edit_text, smsCode("13800000001"))
        click(R.id.login_button)
        app.waitUntil { AccountManager.isLoggedIn() && !LoginScreenUtils.isLoginFragment(main.navigator().topFragment()!!) }
        assertEquals("小玲", AccountManager.accountData?.name)
        assertFalse(main.navigator().fragments.any { it is PhoneLoginVerifyFragment })
        // The signed-in user, whose phone is bound, goes on to the screen that asked for the login.
        waitForScreen<tv.solrozo.modules.main.mine.MyFansFragment>()
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStaysSignedOut() {
        start()
        ScreenRouter.navigate("/main/mine/my_fans")
        waitForScreen<WeChatLoginFragment>()
        click(R.id.phone_login_button)
        app.waitUntil { shown<android.view.View>(R.id.phone_edit_text) != null }
        type(R.id.phone_edit_text, "13800000009")
        click(R.id.privacy_button)
        click(R.id.send_verify_code_button)
        waitForScreen<PhoneLoginVerifyFragment>()
        type(R.id.verify_code_edit_text, "000000".takeIf { it != smsCode("13800000009") } ?: "111111")
        click(R.id.login_button)
        app.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(AccountManager.isLoggedIn())
        assertTrue(main.navigator().topFragment() is PhoneLoginVerifyFragment)
    }

    @Test
    fun aWeChatUserBindsAPhoneWithTheServersSmsCode() {
        start(1003)
        ScreenRouter.navigate("/main/mine/bind_phone", "{\"bindType\":\"BindOnly\"}")
        waitForScreen<BindPhoneFragment>()
        type(R.id.phone_edit_text, "13800000009")
        click(R.id.send_button)
        app.waitUntil { URL(server.baseUrl + "__control/sms?phone=13800000009").openConnection().let { it as java.net.HttpURLConnection }.responseCode == 200 }
        type(R.id.verify_code_edit_text, smsCode("13800000009"))
        click(R.id.bind_button)
        app.waitUntil { server.control("user", "{\"id\": 1003}").toString().replace(" ", "").contains("\"phone\":\"13800000009\"") }
    }

    @Test
    fun weChatLoginNeedsWeChatInstalled() {
        start()
        ScreenRouter.navigate("/main/mine/my_fans")
        waitForScreen<WeChatLoginFragment>()
        if (!shown<android.view.View>(R.id.privacy_button)!!.isSelected) click(R.id.privacy_button)
        click(R.id.wechat_login_button)
        app.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "您的设备还没有安装微信" }
        assertFalse(AccountManager.isLoggedIn())
    }
}
