/*
 * Runs the launch screen. It stores any deep link on the application, then shows the splash layout
 * when isFirstLaunch() is true and otherwise goes straight to MainActivity. The splash path may
 * first ask for privacy consent, then starts the splash ad and the config update. Navigation waits
 * on two flags, both set on the UI thread: adFinished, when the ad ends or is skipped, and
 * minDelayElapsed, once background init and a two-second minimum since onCreate have passed. If
 * the activity is paused when both are set, navigation waits for onResume.
 */
package tv.solrozo

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import tv.solrozo.base.BaseActivity
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.base.utils.BaseSettings
import tv.solrozo.components.ad.AdManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.main.UpdateManager
import tv.solrozo.privacy.PrivacyActivity
import tv.solrozo.privacy.PrivacyDialog

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    /**
     * This is one of the two conditions navigateIfReady needs before it moves on.
     */
    private var adFinished = false
    private var minDelayElapsed = false
    /**
     * Set when navigation became ready while paused, so that onResume performs it.
     */
    private var navigationPending = false
    private lateinit var loadingView: View
    private var adFrameLayout: FrameLayout? = null

    private var startTimeNanos = 0L
    private var isPaused = false
    private var privacyDialog: PrivacyDialog? = null

    /**
     * Returns the intent's data URI. When dataString and the "q" extra are both non-empty, it
     * returns their joined form instead, and any exception yields null.
     */
    private fun parseDeepLink(intent: Intent): Uri? =
        try {
            var uri = intent.data
            val scheme = intent.dataString
            val query = intent.getStringExtra("q")
            // 有搜索参数 q 时拼接到链接之后
            if (!scheme.isNullOrEmpty() && !query.isNullOrEmpty()) {
                uri = Uri.parse(scheme + "q=" + query)
            }
            uri
        } catch (e: Throwable) {
            null
        }

    /**
     * 设置帧布局边距，使其自动调整
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun setupWindowInsets() {
        // The decor view forwards insets to the ad container, which forwards them to its header,
        // and each step reports them consumed so no other child receives them.
        findViewById<ConstraintLayout>(R.id.ad_container)
            .also { rootView ->
                val aboveView = findViewById<View>(R.id.ad_container_header)
                // WindowInsets.CONSUMED exists only from API 30, so older versions use the
                // deprecated consumeSystemWindowInsets.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    @Suppress("DEPRECATION")
                    rootView.setOnApplyWindowInsetsListener { _, insets ->
                        aboveView.dispatchApplyWindowInsets(insets)
                        insets.consumeSystemWindowInsets()
                    }
                    @Suppress("DEPRECATION")
                    window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                        rootView.dispatchApplyWindowInsets(insets)
                        insets.consumeSystemWindowInsets()
                    }
                } else {
                    rootView.setOnApplyWindowInsetsListener { _, insets ->
                        aboveView.dispatchApplyWindowInsets(insets)
                        WindowInsets.CONSUMED
                    }
                    window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                        rootView.dispatchApplyWindowInsets(insets)
                        WindowInsets.CONSUMED
                    }
                }
                val splashWindow = WindowCompat.getInsetsController(window, window.decorView)
                splashWindow.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
                    ViewCompat.onApplyWindowInsets(v, insets)
                }
                splashWindow.hide(WindowInsetsCompat.Type.statusBars())
            }
    }

    /**
     * 在后台线程执行初始化，避免阻塞 UI
     */
    private fun initInBackground() {
        val application = BaseApplication.get<Application>()
        // Init and the sleep run on the application's thread pool, and the flag change is posted
        // back so flags and navigation change only on the UI thread.
        application.threadPoolExecutor.execute {
            application.onSplashCreated(this)
            UpdateManager.checkUpdate()
            // Set after the sleep, so navigation waits for the 2s minimum and a later ad callback
            // then navigates at once.
            val elapsedNanos = System.nanoTime() - startTimeNanos
            // For example, if 500 ms have passed since onCreate, remainingNanos is 1.5e9 and the
            // thread sleeps 1500 ms. Past two seconds, the coerce yields 0.
            val remainingNanos = (2_000_000_000L - elapsedNanos).coerceIn(0L, 2_000_000_000L)
            val remainingMills = remainingNanos / 1000 / 1000
            Thread.sleep(remainingMills) // 最小延迟 2s
            runOnUiThread {
                minDelayElapsed = true
                navigateIfReady()
            }
        }
    }

    /**
     * 显示开屏广告并加载启动配置，配置可用后再在后台初始化
     */
    private fun doInitApplication() {
        StatUtils.logEvent("app_launch")
        StatUtils.logEvent("app_launch")

        // 先在前台显示广告
        showSplashAD()

        // The return value picks the path: true starts background init at once, while false shows
        // the loading view and leaves init to the callback.
        val useCachedConfig =
            ConfigManager.updateConfig { fromServer ->
                val remoteConfig = ConfigManager.activeConfig
                BaseApplication.get<Application>()
                    .moduleManager
                    .applyRemoteConfig(remoteConfig.modules)
                // The module config is applied on every callback, but only a callback with
                // fromServer false hides the loading view and starts init.
                if (fromServer) {
                    return@updateConfig
                }
                runOnUiThread {
                    loadingView.visibility = View.GONE
                    initInBackground()
                }
            }

        if (useCachedConfig) {
            initInBackground()
        } else {
            loadingView.visibility = View.VISIBLE
        }
    }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))

        // Zero animations make the switch immediate, and finish removes the splash from the back
        // stack.
        overridePendingTransition(0, 0)
        this.finish()
    }

    private fun showPrivacyDialog(callback: (agree: Boolean) -> Unit) {
        privacyDialog =
            PrivacyDialog(
                context = this,
                onAgree = { dialog ->
                    dialog.dismiss()
                    callback(true)
                },
                onDisagree = {
                    callback(false)
                },
                onShowPrivacy = {
                    startActivity(Intent(this, PrivacyActivity::class.java).apply {
                        // A blank configured URL falls back to BaseSettings.privacyUrl, and the
                        // chosen URL reaches PrivacyActivity as the "url" extra.
                        val url = ConfigManager.baseConfig.agreement.privacy_agreement.trim()
                            .ifEmpty {
                                BaseSettings.privacyUrl
                            }
                        Bundle().apply {
                            putString("url", url)
                        }.also {
                            putExtras(it)
                        }
                    })
                },
                onShowUser = {
                    startActivity(Intent(this, PrivacyActivity::class.java).apply {
                        val url = ConfigManager.baseConfig.agreement.user_agreement.trim()
                            .ifEmpty {
                                BaseSettings.userUrl
                            }
                        Bundle().apply {
                            putString("url", url)
                        }.also {
                            putExtras(it)
                        }
                    })
                },
            )
        privacyDialog!!.show()
    }

    private fun showSplash() {
        setContentView(R.layout.activity_splash)

        setupWindowInsets()
        adFrameLayout = findViewById(R.id.ad_frame_layout)
        loadingView = findViewById(R.id.loading_view)

        // 启动淡入动画
        val iconView = findViewById<ImageView>(R.id.splash_icon)
        val fadeIn =
            AlphaAnimation(0f, 1f).apply {
                duration = 1000
            }
        iconView.startAnimation(fadeIn)

        // While the flag is true, consent comes first. Agreeing clears the flag so later launches
        // skip the dialog, then starts modules before init, and disagreeing closes the splash.
        if (BaseApplication.get<Application>().settings.showPrivacyDialog) {
            showPrivacyDialog(
                callback = { agree ->
                    if (agree) {
                        BaseApplication.get<Application>().settings.showPrivacyDialog = false

                        BaseApplication.get<Application>().startModules()

                        doInitApplication()
                    } else {
                        finish()
                    }
                },
            )
        } else {
            doInitApplication()
        }
    }

    private fun showSplashAD() {
        AdManager.attach(this)

        // With no ad container, or when isAdFree is set, the ad condition is met at once.
        if (adFrameLayout == null || BaseApplication.instance.isAdFree) {
            runOnUiThread {
                adFinished = true
                navigateIfReady()
            }
            return
        }

        val providers =
            ConfigManager.getConfigArray(
                "splash_ad",
                arrayOf("beizi", "tt", "ks", "lingye", "youtui"),
            )
        AdManager.showSplashAd(
            this,
            adFrameLayout!!,
            providers = providers,
        ) {
            // Like the path above, this sets the flag through runOnUiThread, so both flags and
            // navigation change only on the UI thread.
            runOnUiThread {
                adFinished = true
                navigateIfReady()
            }
        }
    }

    /**
     * 广告完成与最小延迟满足后导航。
     */
    private fun navigateIfReady() {
        // For example, if the ad is done at 1.2 s while minDelayElapsed is still false, this
        // returns, and whichever flag is set second triggers navigation.
        if (!adFinished || !minDelayElapsed) return

        // While paused, the pending flag defers navigation so that onResume performs it.
        if (isPaused) {
            navigationPending = true
        } else {
            navigateToMain()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        startTimeNanos = System.nanoTime()
        val application = BaseApplication.get<Application>()
        // The deep link is stored before either branch, so it is set whether the splash shows or
        // navigation happens at once.
        application.pendingUri = parseDeepLink(intent)

        if (application.isFirstLaunch()) {
            showSplash()
        } else {
            navigateToMain()
        }
    }

    override fun onDestroy() {
        // Closes a consent dialog that is still open and detaches the AdManager attached in
        // showSplashAD.
        privacyDialog?.dismiss()
        AdManager.detach(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent replaces the stored deep link, with null when parsing fails or the intent
        // has no data.
        BaseApplication.get<Application>().pendingUri = parseDeepLink(intent)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Carries out the navigation that navigateIfReady deferred while the activity was paused.
        if (navigationPending) {
            navigateToMain()
        }
    }
}
