package tv.solrozo.modules.main.setting

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.main.MainGalleryFragment

/** Settings, opened from the album home's setting button: teen mode, feedback, closing the account, logging out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingTest : MainScreenTest() {
    private fun openSettings() {
        start(1001)
        waitForScreen<MainGalleryFragment>()
        click(R.id.ivSetting)
        waitForScreen<SettingFragment>()
        waitForTexts("编辑资料", "青少年模式")
    }

    /** Scrolls the settings list to its row titled [title] and taps it. */
    private fun tapRow(title: String) {
        val list = shown<RecyclerView>(R.id.setting_list_view)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.idle()
        clickText(title)
    }

    private fun user() = server.control("user", "{\"id\": 1001}").toString().replace(" ", "")

    @Test
    fun teenModeIsTurnedOnWithAPassword() {
        openSettings()
        click(R.id.switch_button)
        type(R.id.password_edit_text, "1234")
        click(R.id.commit_button)
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "青少年模式已开启" }
        app.waitUntil { user().contains("\"teen_mode\":1") }
    }

    @Test
    fun feedbackNeedsATypeAndIsFiledWithTheServer() {
        openSettings()
        tapRow("意见反馈")
        waitForScreen<FeedBackFragment>()
        type(R.id.content_edit_text, "视频加载慢")
        click(R.id.commit_button)
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "请选择问题类型" }
        click(R.id.play_type_button)
        click(R.id.commit_button)
        app.waitUntil { rows("feedback").any { it.getString("content") == "视频加载慢" } }
    }

    @Test
    fun closingTheAccountIsRequestedAndCanBeWithdrawn() {
        openSettings()
        tapRow("注销账号")
        waitForScreen<DeleteAccountFragment>()
        // The layout's own word shows before the server's status, which the button waits for.
        waitForTexts("注销后账号数据将无法恢复，请谨慎操作", "继续注销")
        click(R.id.submit_btn)
        app.waitUntil { user().contains("deleted_at") }
        waitForTexts("取消注销")
        // The button takes one tap per half second.
        pass(1)
        click(R.id.submit_btn)
        app.waitUntil { !user().contains("deleted_at") }
    }

    @Test
    fun loggingOutSignsOutAndReturnsHome() {
        openSettings()
        tapRow("退出登录")
        click(R.id.ok_button)
        waitForScreen<MainGalleryFragment>()
        assertFalse(AccountManager.isLoggedIn())
    }
}
