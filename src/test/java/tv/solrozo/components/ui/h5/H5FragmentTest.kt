package tv.solrozo.components.ui.h5

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.webkit.WebResourceRequest
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.LocalServer
import tv.solrozo.base.screen.PlainScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.ComponentsModuleMeta
import tv.solrozo.components.R
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.AccountStore
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.flower.FlowerInputPopupView
import tv.solrozo.components.social.WXApiManager
import tv.solrozo.libraries.dsbridge.DWebView

/** The H5 screen opened from its route, and its page's JS commands reaching the router through DSBridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class H5FragmentTest {
    private lateinit var controller: ActivityController<DefaultScreenActivity>
    private lateinit var webView: DWebView
    private val pageUrl get() = server.baseUrl + "files/agreement/user.html"

    @Before
    fun openPage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DefaultScreenActivity::class.java)
            .putExtra("DefaultScreenActivityRootFragmentClass", PlainScreenFragment::class.java)
        controller = Robolectric.buildActivity(DefaultScreenActivity::class.java, intent).setup()
        ComponentsModuleMeta.registerRoute(ScreenRouter)
        assertTrue(ScreenRouter.navigate("/components/h5", JSONObject().put("url", pageUrl).toString()))
        idle()
        webView = findWebView(ScreenRouter.screenNavigator!!.topFragment()!!.requireView())!!
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        AccountManager.logout()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the web view has evaluated a script that matches. */
    private fun waitForScript(matches: (String) -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            if (scriptsRun().any(matches)) return true
            Thread.sleep(10)
        }
        return false
    }

    private fun signIn() {
        AccountStore.saveLogin(1001, server.tokenFor(1001), false, false, false)
        AccountManager.loadSavedAccount()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    /** Runs the main looper's tasks one by one and returns the scripts the web view evaluated meanwhile. */
    private fun scriptsRun(): List<String> {
        val scripts = mutableListOf<String>()
        val looper = shadowOf(Looper.getMainLooper())
        while (!looper.isIdle) {
            looper.runOneTask()
            shadowOf(webView).lastEvaluatedJavascript?.takeIf { it != scripts.lastOrNull() }?.let { scripts += it }
        }
        return scripts
    }

    private fun findWebView(view: View): DWebView? = view as? DWebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    /** What the page's script does: window._dsbridge.call(method, {"data": arg, "_dscbstub": callback}). */
    private fun callFromPage(method: String, path: String, callback: String? = null, arguments: JSONObject = JSONObject()): JSONObject =
        callBridge(method, JSONObject().put("path", path).put("arguments", arguments), callback)

    private fun callBridge(method: String, data: JSONObject, callback: String? = null): JSONObject {
        val bridge = shadowOf(webView).getJavascriptInterface("_dsbridge")
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        val arg = JSONObject().put("data", data)
        callback?.let { arg.put("_dscbstub", it) }
        return JSONObject(call.invoke(bridge, method, arg.toString()) as String)
    }

    @Test
    fun pageLoadsAndItsCommandsAreAnswered() {
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)

        val version = callFromPage("command", "/components/h5/get_version").getJSONObject("data")
        assertEquals(13, version.getJSONObject("data").getInt("version"))
        // Without a session the token command fails with its own code; signed in, the page gets the token.
        assertEquals(-3, callFromPage("command", "/main/h5/get_token").getJSONObject("data").getInt("code"))
        signIn()
        assertEquals(AccountManager.currentAccount()!!.token, callFromPage("command", "/main/h5/get_token").getJSONObject("data").getJSONObject("data").getString("token"))
    }

    @Test
    fun pageEventIsLoggedAndReportedToTheServersOwnLog() {
        StatUtils.init(ApplicationProvider.getApplicationContext())
        val event = JSONObject().put("key", "h5_banner_click").put("params", JSONObject().put("banner", 7)).put("reportSelf", true)
        callBridge("event", event)

        // Both the statistics call and the server's own event log get it.
        val logged = {
            val rows = server.state("events").getJSONArray("data")
            (0 until rows.length()).map { rows.getJSONObject(it) }.filter { it.getJSONObject("params").toString().contains("h5_banner_click") }
        }
        waitUntil { logged().size == 2 }
        assertEquals(setOf("solrozo/statistics/v2", "solrozo/event/add"), logged().map { it.getString("path") }.toSet())
    }

    @Test
    fun pageOpensAnotherByRouteAndBackAndCloseLeaveThem() {
        val first = webView
        val otherUrl = server.baseUrl + "files/agreement/privacy.html"
        assertEquals(0, callFromPage("open", "/main/h5", arguments = JSONObject().put("url", otherUrl)).getJSONObject("data").getInt("code"))
        idle()
        webView = findWebView(ScreenRouter.screenNavigator!!.topFragment()!!.requireView())!!
        assertEquals(otherUrl, shadowOf(webView).lastLoadedUrl)

        assertEquals(0, callFromPage("command", "/main/h5/back").getInt("code"))
        idle()
        assertTrue(findWebView(ScreenRouter.screenNavigator!!.topFragment()!!.requireView()) === first)

        webView = first
        assertEquals(0, callFromPage("asyncCommand", "/main/h5/close", "cb1").getInt("code"))
        assertTrue(waitForScript { it.startsWith("try{cb1({\"code\":0,\"data\":{\"code\":0") })
        assertTrue(ScreenRouter.screenNavigator!!.topFragment() is PlainScreenFragment)
    }

    @Test
    fun giveFlowerCommandGivesACustomAmountAndRefreshesThePage() {
        signIn()
        val work = JSONObject().put("work_id", 2001).put("user_id", 1002).put("user_name", "老王").put("user_image", "")
        assertEquals(0, callFromPage("command", "/main/h5/give_flower", arguments = work).getJSONObject("data").getInt("code"))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The last cell after the presets asks for an amount of one's own (its dialog opens 200 ms later).
        val presets = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.flower_container)
        presets.getChildAt(presets.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val input = ShadowDialog.getLatestDialog() as FlowerInputPopupView
        val amount = input.findViewById<EditText>(R.id.give_flower_edit_text)

        // No amount is refused on the spot.
        amount.setText("0")
        input.findViewById<View>(R.id.give_button).performClick()
        idle()
        assertEquals("请输入鲜花数!", ShadowToast.getTextOfLatestToast())
        assertTrue(input.isShowing)

        // A second tap counts once half a second has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        amount.setText("3")
        input.findViewById<View>(R.id.give_button).performClick()
        assertTrue(waitForScript { it.contains("\"method\":\"refresh\"") })
        assertEquals(15, server.state("works").getJSONObject("2001").getInt("flower_amount"))
        assertEquals(27, server.state("users").getJSONObject("1001").getInt("flowers"))
    }

    @Test
    fun shareCommandHandsThePageToWeChatFromThePopup() {
        WXApiManager.registerToWeixin(ApplicationProvider.getApplicationContext())
        val page = JSONObject().put("title", "活动").put("desc", "快来参加").put("url", pageUrl)
            .put("icon", server.baseUrl + "files/seed/work/2001.png")
        assertEquals(0, callFromPage("asyncCommand", "/main/share", "cb2", page).getInt("code"))
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wechat_share_button).performClick()

        // The icon is fetched from the server and the page is handed to the WeChat SDK (WeChat is not installed here).
        assertTrue(waitForScript { it.startsWith("try{cb2({\"code\":0,\"data\":{\"code\":0") })
    }

    @Test
    fun popupCommandShowsAWhiteListedPageAndDismissClosesIt() {
        // The white list comes with the server's config.
        var loaded = false
        ConfigManager.requestConfig { loaded = it == null }
        waitUntil { loaded }
        val popupUrl = server.baseUrl + "files/agreement/payment.html"
        assertEquals(0, callFromPage("asyncCommand", "/main/show_h5_popup", "cb3", JSONObject().put("url", popupUrl)).getInt("code"))
        waitUntil { ShadowDialog.getLatestDialog() is H5PopupView }
        val popup = ShadowDialog.getLatestDialog() as H5PopupView
        val popupPage = popup.findViewById<DWebView>(R.id.d_web_view)
        assertTrue(popup.isShowing)
        assertEquals(popupUrl, shadowOf(popupPage).lastLoadedUrl)

        // What the popup's page fetches from outside the white list is answered with an empty page.
        val client = shadowOf(popupPage).webViewClient
        assertNull(client.shouldInterceptRequest(popupPage, request(popupUrl)))
        assertEquals(0, client.shouldInterceptRequest(popupPage, request("http://tracker.example/t.js"))!!.data.available())

        callFromPage("asyncCommand", "/main/h5/dismiss", "cb4")
        assertTrue(waitForScript { it.startsWith("try{cb4({\"code\":0,\"data\":{\"code\":0") })
        assertTrue(!popup.isShowing)
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }
}
