package tv.solrozo.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.bun.miitmdid.core.MdidSdkHelper
import com.bytedance.sdk.openadsdk.TTAdNative
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.robolectric.util.ReflectionHelpers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.storage.SolrozoFiles
import tv.solrozo.Application
import tv.solrozo.MainActivity
import tv.solrozo.R
import tv.solrozo.base.http.LocalServer
import tv.solrozo.base.AppEndpoint
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.screen.ScreenLauncher
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.account.AccountStore
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.components.ui.WebViewArguments
import tv.solrozo.components.ui.WebViewFragment
import tv.solrozo.components.ui.h5.H5Fragment
import tv.solrozo.modules.main.login.BindPhoneFragment
import tv.solrozo.modules.main.login.WeChatLoginFragment
import tv.solrozo.modules.main.main.MainGalleryFragment
import tv.solrozo.main.UpdateManager
import tv.solrozo.libraries.navigation.NavigationRouter
import tv.solrozo.privacy.PrivacyActivity
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/** The start: privacy consent, the home screen, the OAID certificate, the splash ad, the launch link, the phone-binding gate, the update prompt, the maintenance and experience notices, screens in their own activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    private val app = AppDriver()
    private val application: Application
        get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        app.finish()
        TTAdNative.setFillForTest(false)
        MdidSdkHelper.setInitResultForTest(MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT)
        server.control("maintenance", "{\"on\": false}")
        server.control("reset", "{}")
        // A new process has a new event bus: the modules' singletons register again when the next test starts them.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
    }

    /** Each test has a new data directory (other test classes ran before): FileProvider's roots are found again. */
    @Before
    fun setUp() {
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /**
     * A start after consent was given once: the first start stored the consent and the server's config, so the
     * application starts its modules at once (what its onCreate does then), the splash shows no dialog and goes on to
     * the home screen.
     */
    private fun startConsented(data: Uri? = null): MainActivity {
        val saved = AtomicBoolean()
        ConfigManager.requestConfig { saved.set(true) }
        app.waitUntil { saved.get() }
        application.settings.showPrivacyDialog = false
        application.startModules()
        app.launch(data)
        // A later start skips the privacy dialog.
        assertNull(app.find<View>(R.id.agree_button))
        return app.follow() as MainActivity
    }

    @Test
    fun firstStartAsksForConsentThenShowsTheHomeScreenFromTheServer() {
        server.signIn(1001)
        val splash = app.launch()
        app.waitUntil { app.find<View>(R.id.agree_button) != null }
        assertTrue(application.settings.showPrivacyDialog)

        app.find<View>(R.id.agree_button)!!.performClick()
        val main = app.follow(30_000) as MainActivity
        assertTrue(splash.isDestroyed)
        assertFalse(application.settings.showPrivacyDialog)
        assertTrue(main.navigator().topFragment() is MainGalleryFragment)
        // The signed-in user's albums come from the server's seed (user 1001).
        app.waitUntil { app.texts().containsAll(listOf("全家福相册", "旅行日记")) }
    }

    @Test
    fun aRefusedOaidCertificateIsReplacedByTheServersAndStored() {
        MdidSdkHelper.setInitResultForTest(1008616)
        startConsented()
        app.waitUntil { application.getSharedPreferences("ComponentsSettings", 0).getString("certStr", "") == "local-oaid-cert" }
    }

    @Test
    fun aSignedInUserGetsTheSplashAdBeforeTheHomeScreen() {
        server.signIn(1001)
        TTAdNative.setFillForTest(true)
        startConsented()
        // The splash tried the configured sources in order; the Pangle ("tt") one had an ad, showed it and closed.
        app.waitUntil { server.state("events").toString().contains("admanager_show_splash_ad_closed") }
        assertTrue(server.state("events").toString().contains("tt"))
    }

    @Test
    fun anAdFreeUserGetsNoSplashAd() {
        server.signIn(1002)
        AccountStore.setVip(true, false)
        TTAdNative.setFillForTest(true)
        startConsented()
        app.settle()
        assertFalse(server.state("events").toString().contains("admanager_show_splash_ad"))
    }

    @Test
    fun aSignedInUserWithoutAPhoneIsAskedToBindOneBeforeAPageOpens() {
        server.signIn(1003)
        val main = startConsented()
        ScreenRouter.navigate("/main/h5", "{\"url\": \"${server.baseUrl}agreement/user.html\"}")
        // The gate opens the sign-in screen first; once it closes signed in, the phone is checked and bound.
        app.waitUntil { main.navigator().topFragment() is WeChatLoginFragment }
        @Suppress("DEPRECATION") main.onBackPressed()
        app.waitUntil { main.navigator().topFragment() is BindPhoneFragment }
        assertFalse(main.navigator().fragments.any { it is H5Fragment })
    }

    @Test
    fun disagreeingClosesTheAppWithoutStartingIt() {
        val splash = app.launch()
        app.waitUntil { app.find<View>(R.id.disagree_button) != null }
        app.find<View>(R.id.disagree_button)!!.performClick()
        app.idle()
        assertTrue(splash.isFinishing)
        assertNull(app.nextStartedActivity())
        assertTrue(application.settings.showPrivacyDialog)
    }

    @Test
    fun thePrivacyPolicyLinkOpensThePolicyPage() {
        app.launch()
        app.waitUntil { app.find<View>(R.id.content_text_view) != null }
        val content = app.find<TextView>(R.id.content_text_view)!!
        val text = content.text as Spanned
        val start = text.indexOf("《隐私政策》")
        text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(content)

        val page = app.follow() as PrivacyActivity
        val url = page.url!!
        assertTrue(url, url.startsWith(server.baseUrl) && url.endsWith("agreement/privacy.html"))
        app.waitUntil { (page.navigator().topFragment() as? WebViewFragment)?.let { shadowOf(it.webView).lastLoadedUrl } == url }
        // The dialog still waits for an answer.
        assertTrue(application.settings.showPrivacyDialog)
    }

    @Test
    fun theLaunchLinkRunsItsRouterCommand() {
        // A signed-in user whose phone is bound: the page opens without the phone-binding gate.
        server.signIn(1001)
        val command = "{\"action\":\"open\",\"param\":{\"path\":\"/main/h5\",\"arguments\":{\"url\":\"${server.baseUrl}agreement/user.html\"}}}"
        val q = Base64.encodeToString(command.toByteArray(), Base64.NO_WRAP)
        val main = startConsented(Uri.parse("solrozo://main/open?q=" + Uri.encode(q)))
        app.waitUntil { main.navigator().topFragment() is H5Fragment }
        assertNull(application.consumePendingUri())
    }

    @Test
    fun aLaunchLinkOpensPagesButRunsNoOtherCommand() {
        server.signIn(1001)
        val command = "{\"action\":\"command\",\"param\":{\"path\":\"/main/activity_rule\",\"arguments\":{\"activity_id\":701}}}"
        val q = Base64.encodeToString(command.toByteArray(), Base64.NO_WRAP)
        startConsented(Uri.parse("solrozo://main/open?q=" + Uri.encode(q)))
        app.settle()
        assertNull(application.consumePendingUri())
        assertNull(app.nextStartedActivity())
    }

    /** The installer intent the app started for the downloaded APK. */
    private fun installerStarted(): Intent {
        var intent: Intent? = null
        app.waitUntil { intent = app.nextStartedActivity(); intent != null }
        assertEquals("application/vnd.android.package-archive", intent!!.type)
        assertEquals("tv.solrozo.album.fileprovider", intent!!.data!!.authority)
        assertTrue(File(SolrozoFiles.apkCacheDir, intent!!.data!!.lastPathSegment!!).length() > 0)
        return intent!!
    }

    @Test
    fun aForcedVersionIsPromptedForThenDownloadedAndInstalled() {
        server.control("version", "{\"versioncode\": 40070, \"versionname\": \"1.3.2\", \"message\": \"新版本1.3.2：修复问题\", \"coerce\": true}")
        startConsented()
        app.waitUntil { app.texts().contains("新版本1.3.2：修复问题") }
        app.find<View>(R.id.update_button)!!.performClick()
        installerStarted()
    }

    @Test
    fun anOptionalVersionIsDownloadedQuietlyOnWifiThenOffered() {
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        server.control("version", "{\"versioncode\": 40070, \"versionname\": \"1.3.2\", \"message\": \"新版本1.3.2\", \"coerce\": false}")
        startConsented()
        // The prompt comes once the APK is in the cache; its button installs that file.
        app.waitUntil { app.texts().contains("新版本1.3.2") }
        app.find<View>(R.id.update_button)!!.performClick()
        installerStarted()
    }

    @Test
    fun aServerUnderMaintenanceShowsItsNotice() {
        startConsented()
        server.control("maintenance", "{\"on\": true, \"message\": \"系统维护中，请稍后再试\"}")
        // The next request the app sends (here the update check the splash sends) is answered 503.
        UpdateManager.checkUpdate()
        app.waitUntil { app.texts().contains("系统维护中，请稍后再试") }
    }

    @Test
    fun experienceThatARequestEarnsIsShownOverTheScreen() {
        server.signIn(1001)
        startConsented()
        // The server tells of it in the answer's meta; the home screen's activity shows it.
        WorkManager.requestLike(2004, 0) {}
        app.waitUntil { app.texts().contains("点赞成功，经验+1") }
    }

    @Test
    fun aNewVersionIsDispatchedToTheModulesOnceWithTheOldAndNewCodes() {
        val seen = Collections.synchronizedList(mutableListOf<String>())
        application.moduleManager.registerModule(object : AppEndpoint() {
            override val scheme = "probe"
            override val host = "probe"
            override val basePath = "/probe"
            override fun onAttachContext(context: Context) { seen += "attach" }
            override fun onAppCreated(application: android.app.Application) {}
            override fun onVersionChanged(oldVersionCode: Int, versionCode: Int) { seen += "version $oldVersionCode -> $versionCode" }
            override fun onAppInit(application: android.app.Application) {}
            override fun onActivityAttached(activity: Activity) { seen += "activity" }
            override fun onNavigationReady(router: NavigationRouter) {}
        })
        application.settings.versionCode = 40068
        startConsented()
        assertEquals(listOf("attach", "version 40068 -> 40069", "activity"), seen.toList())
        assertEquals(40069, application.settings.versionCode)
    }

    @Test
    fun aScreenOpensInAnActivityOfItsOwn() {
        val main = startConsented()
        val url = "${server.baseUrl}agreement/user.html"
        (main.navigator().listener as ScreenLauncher).startActivity(WebViewFragment::class.java, WebViewArguments(url))

        val screen = app.follow() as DefaultScreenActivity
        val root = screen.navigator().topFragment()
        assertTrue(root is WebViewFragment)
        app.waitUntil { shadowOf((root as WebViewFragment).webView).lastLoadedUrl == url }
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
