/*
 * Wraps the CJ splash SDK as an ad source whose start-up is asynchronous. init starts the SDK and
 * posts its result to the main thread, where sdkReady records it and any waiting awaitStart
 * callback receives it. show clears isCancelled and goes through a pool thread into
 * showSplashOnMain. That method waits on awaitStart, then loads and shows a CJSplash. destroy
 * releases that splash and sets isCancelled, which later steps check, so a cancelled show neither
 * displays an ad nor calls back the manager.
 */
package tv.solrozo.components.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import cj.mobile.CJMobileAd
import cj.mobile.CJSplash
import cj.mobile.listener.CJInitListener
import cj.mobile.listener.CJSplashListener
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.base.utils.AppProfiles
import tv.solrozo.base.utils.AppValueMap

/**
 * 通过 CJ SDK 加载并展示开屏广告的广告源。
 *
 * 初始化为异步回调，在 [awaitStart] 中等待其结果。
 */
object LYADManager : AdProvider {
    override val name = "lingye"

    private val appId: AppValueMap<String> = AppProfiles.oppoKey
    private val adCode: AppValueMap<String> = AppProfiles.vivoKey
    private var splashAd: CJSplash? = null
    /**
     * Set by destroy and cleared by each show; checked before loading, on load, and before
     * reporting close or error.
     */
    private var isCancelled = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * null until init reports, then true for success or false for failure; only touched inside
     * mainHandler posts, so all its reads and writes happen on the main thread.
     */
    private var sdkReady: Boolean? = null
    /**
     * Holds a single waiter: a second awaitStart before init reports replaces the first, which
     * then never receives the result.
     */
    private var pendingStartCallback: ((Boolean) -> Unit)? = null

    override fun init(application: BaseApplication) {
        CJMobileAd.privacyCompliance(application, true)
        CJMobileAd.isCanUseAppList(false)
        CJMobileAd.init(
            application,
            appId.resolve(application),
            object : CJInitListener {
                override fun initFailed(errorMsg: String?) {
                    // Posted so that sdkReady and the waiter change on the main thread, the same
                    // thread awaitStart reads them on.
                    mainHandler.post { notifyInitFailed() }
                }

                override fun initSuccess() {
                    mainHandler.post { notifyInitSuccess() }
                }

                private fun notifyInitFailed() {
                    sdkReady = false
                    pendingStartCallback?.invoke(false)
                }

                private fun notifyInitSuccess() {
                    sdkReady = true
                    pendingStartCallback?.invoke(true)
                }
            },
        )
    }

    override fun show(
        activity: Activity,
        adFrameLayout: FrameLayout,
        timeoutMillis: Long,
        listener: AdLoadCallback,
    ) {
        StatUtils.logEvent("show_splash_ad_called", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
        isCancelled = false

        // The pool thread only calls showSplashOnMain, whose awaitStart posts the real work back
        // to the main thread.
        BaseApplication.instance.threadPoolExecutor.execute {
            showSplashOnMain(listener, activity, adFrameLayout)
        }
    }

    override fun destroy(activity: Activity) {
        StatUtils.logEvent("cancel_splash_ad_called", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
        splashAd?.destroy()
        splashAd = null
        isCancelled = true
    }

    /**
     * 注册 SDK 初始化回调；若已就绪则立即得到投递。
     */
    fun awaitStart(onStarted: (Boolean) -> Unit) {
        // Even a result that is already known is delivered through a post, so onStarted never runs
        // inside the caller's own call.
        mainHandler.post {
            val ready = sdkReady
            if (ready != null) {
                onStarted(ready)
            } else {
                pendingStartCallback = onStarted
            }
        }
    }

    private fun showSplashOnMain(
        listener: AdLoadCallback,
        activity: Activity,
        adFrameLayout: FrameLayout,
    ) {
        awaitStart { ready ->
            if (!ready) {
                StatUtils.logEvent(
                    "show_splash_ad_failed",
                    mapOf("name" to name, "code" to adCode.resolveForCurrentApp(), "reason" to "SDKNotReady", "pos" to "waitForStart"),
                )
                listener.onFailed()
                return@awaitStart
            }

            // A destroy that arrived while waiting for init stops the load here, and the manager's
            // listener is then never called.
            if (!isCancelled) {
                val splash = CJSplash().also { splashAd = it }
                // Sized to adFrameLayout's current width and height, which are 0 if the frame has
                // not been laid out yet.
                splash.loadAd(
                    activity,
                    adCode.resolveForCurrentApp(),
                    adFrameLayout.width,
                    adFrameLayout.height,
                    object : CJSplashListener {
                        override fun onClick() {
                            StatUtils.logEvent("splash_ad_clicked", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
                        }

                        override fun onClose() {
                            StatUtils.logEvent("splash_ad_closed", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
                            // The splash is released before the manager is told; after a cancel,
                            // only the release happens.
                            splashAd?.destroy()
                            splashAd = null
                            if (!isCancelled) {
                                listener.onLoaded()
                            }
                        }

                        override fun onError(code: String?, msg: String?) {
                            StatUtils.logEvent("splash_ad_load_failed", mapOf("name" to name, "code" to adCode.resolveForCurrentApp(), "errorCode" to (code ?: "")))
                            if (!isCancelled) {
                                listener.onFailed()
                            }
                        }

                        override fun onLoad() {
                            StatUtils.logEvent("splash_ad_loaded", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
                            // Loading can finish after destroy; the ad is then logged as cancelled
                            // and never shown.
                            if (isCancelled) {
                                StatUtils.logEvent(
                                    "show_splash_ad_failed",
                                    mapOf("name" to name, "code" to adCode.resolveForCurrentApp(), "reason" to "Cancelled", "pos" to "LoadSuccess"),
                                )
                                return
                            }
                            splashAd?.showAd(activity, adFrameLayout)
                        }

                        override fun onShow() {
                            StatUtils.logEvent("splash_ad_shown", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
                        }
                    },
                )
            } else {
                StatUtils.logEvent(
                    "show_splash_ad_failed",
                    mapOf("name" to name, "code" to adCode.resolveForCurrentApp(), "reason" to "Cancelled", "pos" to "waitForStart"),
                )
            }
        }
    }
}
