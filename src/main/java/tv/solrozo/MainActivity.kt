package tv.solrozo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseAppActivity
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseHelper
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.BaseUtils
import tv.solrozo.base.ContentWrapper
import tv.solrozo.base.LoadingEvent
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.CommandData
import tv.solrozo.base.screen.PhoneBinder
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenActivity
import tv.solrozo.base.screen.ScreenLauncher
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.toJsonString
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.ad.AdManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.custom.MainFragmentType
import tv.solrozo.components.custom.MainTabManager
import tv.solrozo.components.social.WXApiManager
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.main.UpdateDialog
import tv.solrozo.main.UpdateEvent
import tv.solrozo.modules.main.login.BindScreenUtils
import tv.solrozo.modules.main.login.LoginScreenUtils
import tv.solrozo.renderer.Renderer

class MainActivity : BaseAppActivity() {
    /**
     * Must run before showSplashAd, which returns early while adFrameLayout is still null.
     */
    private fun bindAdViews() {
        adContainer = findViewById(R.id.ad_container)
        adFrameLayout = findViewById(R.id.ad_frame_layout)
    }

    private fun showSplashAd() {
        val adFrameLayout = adFrameLayout?: return
        // As on the splash, ad-free users get no splash ad.
        if (BaseApplication.instance.isAdFree) return

        adContainer?.visibility = View.VISIBLE

        // The array literal is the default list passed with the "splash_ad" key; it is used when
        // config supplies nothing for that key.
        val splashAdSources = ConfigManager.getConfigArray("splash_ad", arrayOf("beizi", "tt", "ks"))
        AdManager.showSplashAd(this, adFrameLayout, splashAdSources) {
            // The finish callback is wrapped in runOnUiThread, so the container is hidden on the
            // main thread wherever AdManager calls it from.
            runOnUiThread { adContainer?.visibility = View.GONE }
        }
    }

    /**
     * The launcher object set in initLibraries captures this@MainActivity, so onDestroy calls this
     * to drop both navigator references.
     */
    fun clearScreenCallbacks() {
        navigator().transitionGate = null
        navigator().listener = null
    }

    fun initLibraries() {
        // HTTP 503 carries a URL-encoded maintenance notice in its status message
        NetworkManager.responseInterceptor = { httpRequest, httpResponse ->
            if (httpResponse.code == 503) {
                // The interceptor may run off the main thread, so only the decoding happens here
                // and the dialog is posted to the UI thread; URLDecoder turns "Service+down" into
                // "Service down". The lambda yields true only for 503.
                val msg = URLDecoder.decode(httpResponse.message, StandardCharsets.UTF_8.toString())
                runOnUiThread { showMaintenanceDialog(msg) }
                true
            }else {
                false
            }
        }

        // Runs for every response data; the lambda always yields false whether or not it forwards
        // anything.
        NetworkManager.dataInterceptor = { request, data ->
            if (request.path != "solrozo/share" && (!data.extra.exp.isNullOrEmpty() ||
                            !data.extra.showPopup.isNullOrEmpty())) {

                // JsonPrimitive of a null String gives JsonNull, so exp "abc" with no showPopup
                // becomes {"exp":"abc","show_popup":null}.
                val jsonObject = JsonObject(
                        mapOf("exp" to JsonPrimitive(data.extra.exp),
                                "show_popup" to JsonPrimitive(data.extra.showPopup)))
                ScreenRouter.doAction("/main/work/on_experience_change", jsonObject.toJsonString(), false, false, false)
            }

            false
        }

        navigator().listener = object : ScreenLauncher {
            override fun <ArgumentsType: BaseArguments, ViewModelType: BaseViewModel<ArgumentsType>, PresenterType: BasePresenter>
                    startActivity(rootFragmentClass: Class<out BaseScreenFragment<ArgumentsType, ViewModelType, PresenterType>>, arguments: ArgumentsType) {

                startActivity(createIntent(rootFragmentClass, arguments, null))
            }

            override fun createIntent(rootFragmentClass: Class<*>, arguments: BaseArguments?, context: Context?): Intent {
                // A null context falls back to this activity.
                return Intent(context?: this@MainActivity, DefaultScreenActivity::class.java)
                        .apply {
                            val bundle = Bundle()
                            // With null arguments the intent carries only the root fragment class,
                            // and no arguments key.
                            if (arguments != null) {
                                bundle.putString("DefaultScreenActivityArguments", arguments.toJsonString())
                            }
                            bundle.putSerializable("DefaultScreenActivityRootFragmentClass", rootFragmentClass)
                            putExtras(bundle)
                        }
            }

            override fun getActivity(): ScreenActivity {
                return this@MainActivity
            }
        }

        // phoneBinder is a property initialised while the activity is constructed, so it is
        // already set when onCreate calls this method.
        navigator().transitionGate = phoneBinder
    }

    private val phoneBinder = object : PhoneBinder {
        fun bindPhone(show: Boolean, onFinished: (authorized: Boolean) -> Unit) {
            runOnUiThread {
                // A null result from the bind screen counts as not authorised.
                BindScreenUtils.bindPhone(show) { onFinished(it == true) }
            }
        }

        override fun verifyPhone(onFinished: (authorized: Boolean) -> Unit) {
            runOnUiThread {
                LoginScreenUtils.openWeChatLogin {
                    // only the album app checks the phone binding after a successful login
                    if (!it || packageName != "tv.solrozo.album") {
                        onFinished(it)
                    }else {
                        // A failed login, or any package other than the album app, finishes at
                        // once. A successful album login runs AccountManager.checkPhone(2) in a
                        // coroutine on the main dispatcher and opens the bind screen only when
                        // that check is false.
                        MainScope().launch {
                            withContext(Dispatchers.Main) {
                                val bindPhoneResult = AccountManager.checkPhone(2)
                                if (bindPhoneResult) {
                                    runOnUiThread { onFinished(true) }
                                } else {
                                    bindPhone(false) {
                                        runOnUiThread { onFinished(it) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun isPhoneBound(): Boolean {
            return AccountManager.phoneBound
        }

        fun closeLogin() {
            // pop back to the last fragment shown before the login screens
            var topFragment: NavigatableFragment? = null
            // The scan stops at the first login fragment, so for [Home, Detail, Login, Bind]
            // topFragment is Detail. If the first fragment is a login one, topFragment stays null.
            // If none is, it ends as the last fragment.
            for (fragment in navigator().fragments) {
                if (LoginScreenUtils.isLoginFragment(fragment)) {
                    break
                }else {
                    topFragment = fragment
                }
            }

            navigator().popUntil {
                it == topFragment
            }
        }
    }

    fun handleLaunchUri(uri: Uri) {
        // Malformed Base64 or JSON throws inside this block and is only printed, so a bad link is
        // ignored.
        try {
            val scheme = uri.scheme?: return
            val host = uri.host?: return
            val path = uri.path?: return
            if (scheme != "solrozo" || host != "main" || path != "/open") {
                return
            }

            // Login screens are popped before the query is checked, so any matching link closes
            // them even when its command is rejected.
            phoneBinder.closeLogin()

            // the "q" parameter holds a Base64-encoded router command; a link from outside may only open a page
            val q = uri.getQueryParameters("q").getOrNull(0)?: return
            val command = String(Base64.decode(q, Base64.DEFAULT), StandardCharsets.UTF_8)
            // The command is parsed once only to read its action; the raw string then goes to
            // doCommand unchanged.
            if (jsonFormat.decodeFromString(CommandData.serializer(), command).action != "open") return
            ScreenRouter.doCommand(command) { isLoading ->
                runOnUiThread {
                    if (isLoading) {
                        showLoadingView()
                    }else {
                        hideLoadingView()
                    }
                }
            }
        }catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    private var maintenanceDialog: AlertDialog? = null

    fun showMaintenanceDialog(message: String) {
        if (maintenanceDialog == null) {
            // The dialog is built only once, so a later call shows the first message again rather
            // than the new one.
            maintenanceDialog = AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveText("确定")
                    .setOnPositiveClick {
                        it.dismiss()
                        // The dialog cannot be cancelled, so confirming and ending the process is
                        // the only way out.
                        exitProcess(0)
                    }
                    .setCancelable(false)
                    .create()
        }

        maintenanceDialog?.show()
    }

    private var updateDialog: UpdateDialog? = null

    fun showUpdateDialog(message: String, url: String, coerce: Boolean) {
        // Each call builds a new dialog and keeps only the latest reference, which onDestroy
        // dismisses.
        if (isFinishing || isDestroyed) return

        val updateDialog = UpdateDialog(this, message, url, coerce)
        updateDialog.show()
        this.updateDialog = updateDialog
    }

    private var adContainer: ConstraintLayout? = null
    private var adFrameLayout: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Renderer.setup runs before super.onCreate, and initLibraries runs right after it.
        Renderer.setup()

        super.onCreate(savedInstanceState)
        initLibraries()

        val application = BaseApplication.get<Application>()
        application.moduleManager.dispatchActivity(this)

        bindAdViews()
        showSplashAd()

        WXApiManager.registerToWeixin(this)

        // Any sticky UpdateEvent posted before this point is delivered as soon as registration
        // happens.
        EventBus.getDefault().register(this)

        val bdConvertConfig = BDConvertConfig()
        bdConvertConfig.setCustomAndroidIDCallback(AndroidIdCallback())
        bdConvertConfig.setCustomOaidCallback(OaidCallback())
        bdConvertConfig.setEnableLog(true)
        BDConvert.init(application, bdConvertConfig, this)
    }

    override fun onDestroy() {
        // The update dialog and the splash ad are torn down before super.onDestroy. The loading
        // timeout and the navigator references are cleared after it.
        updateDialog?.dismiss()
        AdManager.cancelSplashAd(this)
        super.onDestroy()
        loadingView.removeCallbacks(loadingTimeoutRunnable)
        clearScreenCallbacks()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Subscribers receive a BaseHelper on every pause, and a BaseUtils on every resume.
        EventBus.getDefault().post(BaseHelper())
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(BaseUtils())

        // The pending URI is consumed here, so each link is handled on only one resume, including
        // the first one after launch.
        val uri = BaseApplication.instance.consumePendingUri()
        if (uri != null) {
            handleLaunchUri(uri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Sensor landscape is switched to sensor portrait before state is saved; other
        // orientations are left as they are.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        super.onSaveInstanceState(outState)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateEvent(event: UpdateEvent) {
        // Removing the sticky event stops it from being delivered again on a later registration,
        // so each update prompt appears once.
        EventBus.getDefault().removeStickyEvent(event)
        showUpdateDialog(event.message, event.updateUrl, event.coerce)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingEvent(event: LoadingEvent) {
        if (event.isVisible) {
            showLoadingView(event.color, event.text, event.isBold)
            // Each visible event restarts the 30,000 ms timer. Shown at 0 s and again at 20 s, the
            // overlay hides itself at 50 s unless a hide event comes first.
            loadingView.removeCallbacks(loadingTimeoutRunnable)
            loadingView.postDelayed(loadingTimeoutRunnable, 30 * 1000L)
        }else {
            loadingView.removeCallbacks(loadingTimeoutRunnable)
            hideLoadingView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ContentWrapper) {
        showExperienceText(event.content)
    }

    private val loadingTimeoutRunnable = Runnable { hideLoadingView() }

    /**
     * The fragment type comes from config, but the album package always uses MainPhoto. The safe
     * cast returns null when the router does not build a RootScreenFragment.
     */
    override fun createRootFragment(): RootScreenFragment? {
        val mainNavigator = MainTabManager
        mainNavigator.selectFragmentType(ConfigManager.baseConfig.main_fragment_type)

        val fragmentType = if (packageName == "tv.solrozo.album") MainFragmentType.MainPhoto else mainNavigator.fragmentType
        return ScreenRouter.createFragment(fragmentType.path, ConfigManager.baseConfig.main_fragment_param) as? RootScreenFragment
    }
}
