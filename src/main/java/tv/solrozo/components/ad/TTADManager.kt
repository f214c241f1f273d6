/*
 * Connects the app to the TT ad SDK: it starts the SDK, then loads a splash ad, a banner-style
 * express ad for a VIP frame and a full-screen video ad, reporting results through listener
 * callbacks and StatUtils events. Each load waits for the SDK start result. runWhenStarted posts
 * to the main thread, and waitForStart either runs the block with the known result or parks it in
 * pendingStart. SdkInitCallback later posts notifyInitSuccess or notifyInitFailed, which record
 * the result and run the parked block. Cancelling the splash only raises a flag, and every splash
 * callback that reaches the listener checks that flag first.
 */
package tv.solrozo.components.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import java.lang.ref.WeakReference
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.base.utils.AppProfiles
import tv.solrozo.libraries.utils.DisplayUtils

object TTADManager : AdProvider {
    /**
     * Sent as the "name" value in every StatUtils event this object logs.
     */
    private val platformName = "tt"
    override val name = platformName

    override fun init(application: BaseApplication) {
        // appIdProvider and appNameProvider are declared further down, but object property
        // initializers finish before init can be called, so they are already set here.
        TTAdSdk.init(application, TTAdConfig.Builder()
                .apply {
                    appId(appIdProvider.resolve(application))
                    appName(appNameProvider.resolve(application))
                    titleBarTheme(1)
                    allowShowNotify(true)
                    debug(application.debug)
                    directDownloadNetworkType(4)
                    supportMultiProcess(false)
                }.build()
        )
        // SdkInitCallback posts the start result back to the main thread, so initResult and
        // pendingStart are only touched there. Loads requested before this reports back wait in
        // pendingStart.
        TTAdSdk.start(SdkInitCallback(application))
    }

    private val appIdProvider = AppProfiles.ttAppId
    private val appNameProvider = AppProfiles.ttAppName

    private val splashCodeIdProvider = AppProfiles.ttSplashCodeId

    /**
     * Holds the splash ad shown by the latest show call, so it stays referenced while on screen.
     * destroy clears it.
     */
    private var splashAd: CSJSplashAd? = null

    private val fullScreenCodeIdProvider = AppProfiles.ttFullScreenCodeId

    /**
     * Set only once the video is cached, right before the load listener gets onLoaded.
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null

    /**
     * When true, FullScreenLoadAction skips the load and drops any SDK result that arrives
     * afterwards.
     */
    private var disabled = false

    private val vipCodeIdProvider = AppProfiles.ttVipCodeId

    /**
     * The express ad now rendered into the VIP frame. It is destroyed before a newer batch
     * replaces it.
     */
    private var expressAd: TTNativeExpressAd? = null

    /**
     * Loads a splash ad and shows it in adFrameLayout. onLoaded fires only when the ad closes.
     * onFailed fires on a failed start, a null ad, or a load or render error. After cancel the
     * listener gets nothing, except when the SDK failed to start.
     */
    override fun show(activity: Activity, adFrameLayout: FrameLayout, timeout: Long, listener: AdLoadCallback) {
        StatUtils.logEvent("show_splash_ad_called", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp()))
        // Reset first, so a destroy from an earlier splash does not silence this one. A destroy
        // arriving after this point does.
        splashCancelled = false
        // The work goes to the pool thread and then back to the main thread through
        // runWhenStarted, so the load and all start-result checks run on the main thread.
        BaseApplication.instance.threadPoolExecutor.execute {
            runWhenStarted { started ->
                if (!started) {
                    StatUtils.logEvent("show_splash_ad_failed", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp(), "reason" to "SDKNotReady", "pos" to "waitForStart"))
                    listener.onFailed()
                    return@runWhenStarted
                }
                if (splashCancelled) {
                    StatUtils.logEvent("show_splash_ad_failed", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp(), "reason" to "Cancelled", "pos" to "waitForStart"))
                    return@runWhenStarted
                }
                // Prefers the TTAdNative made from the application context at SDK start, and falls
                // back to one built from this activity.
                val adNative = adNative ?: TTAdSdk.getAdManager().createAdNative(activity)
                // The image size is in screen pixels while the express size uses dp values from
                // getScreenSizeDp.
                val adWH = DisplayUtils.getScreenSize(activity)
                val expressWH = DisplayUtils.getScreenSizeDp(activity)
                // timeout is passed to the SDK as Int via toInt, which keeps only the low 32 bits
                // of larger Long values.
                adNative.loadSplashAd(AdSlot.Builder().apply {
                    setCodeId(splashCodeIdProvider.resolveForCurrentApp())
                    setImageAcceptedSize(adWH.width, adWH.height)
                    setExpressViewAcceptedSize(expressWH.width.toFloat(), expressWH.height.toFloat())
                    setAdLoadType(TTAdLoadType.PRELOAD)
                }.build(), object : TTAdNative.CSJSplashAdListener {
                    override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                        StatUtils.logEvent("splash_ad_shown", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp()))
                        // The shown event is logged before the cancel check, so it is recorded
                        // even for a cancelled splash.
                        if (splashCancelled) return
                        if (csjSplashAd == null) {
                            listener.onFailed()
                            return
                        }
                        csjSplashAd.setDownloadListener(DownloadProgressListener())
                        csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                            override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {

                            }

                            override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
                                StatUtils.logEvent("splash_ad_clicked", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp()))
                            }

                            // This is the only path that calls onLoaded, so a splash that renders
                            // but never closes leaves the listener waiting.
                            override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, i: Int) {
                                if (splashCancelled) return
                                StatUtils.logEvent("splash_ad_closed", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp()))
                                listener.onLoaded()
                            }
                        })
                    }

                    override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, error: CSJAdError?) {
                        StatUtils.logEvent("splash_ad_show_error", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp(), "errorCode" to (error?.code?.toString() ?: "NoCode"), "errorMsg" to (error?.msg ?: "NoMsg")))
                        if (splashCancelled) return
                        listener.onFailed()
                    }

                    override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
                        StatUtils.logEvent("splash_ad_loaded", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp()))
                        if (splashCancelled) {
                            StatUtils.logEvent("show_splash_ad_failed", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp(), "reason" to "Cancelled", "pos" to "LoadSuccess"))
                            return
                        }
                        if (csjSplashAd == null) {
                            StatUtils.logEvent("show_splash_ad_failed", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp(), "reason" to "csjSplashAdIsNull", "pos" to "LoadSuccess"))
                            listener.onFailed()
                            return
                        }
                        // The view goes into adFrameLayout as soon as the load succeeds. Render
                        // success then only attaches the download and close listeners.
                        csjSplashAd.showSplashView(adFrameLayout)
                        splashAd = csjSplashAd
                    }

                    override fun onSplashLoadFail(error: CSJAdError?) {
                        StatUtils.logEvent("splash_ad_load_failed", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp(), "errorCode" to (error?.code?.toString() ?: "NoCode"), "errorMsg" to (error?.msg ?: "NoMsg")))
                        if (splashCancelled) return
                        listener.onFailed()
                    }
                }, timeout.toInt())
            }
        }
    }

    override fun destroy(activity: Activity) {
        StatUtils.logEvent("cancel_splash_ad_called", mapOf("name" to name, "code" to splashCodeIdProvider.resolveForCurrentApp()))
        // Only drops the reference and raises the flag. Nothing here removes the view already
        // placed in adFrameLayout.
        splashAd = null
        splashCancelled = true
    }

    /**
     * Checked before the VIP banner load and again when a batch arrives; when true, the batch is
     * dropped.
     */
    private var vipCancelled = false

    /**
     * invoke takes the SDK start result, the same (Boolean) -> Unit shape that waitForStart hands
     * its block. The frame is held only weakly, so a destroyed view ends the work quietly.
     */
    class VipAdLoadAction(private val activity: Activity,
                          private val adFrameLayoutRef: WeakReference<FrameLayout>,
                          private val listener: AdShowCallback,
                          private val activityRef: WeakReference<Activity>
    ): (Boolean) -> Unit {
        override fun invoke(started: Boolean) {
            // A failed start or a cancel returns without calling the listener.
            if (!started) return
            if (vipCancelled) return
            val adNative = adNative ?: TTAdSdk.getAdManager().createAdNative(activity)
            val adFrameLayout = adFrameLayoutRef.get() ?: return
            // Cleared before the load, so the frame stays empty until a new banner renders or the
            // load fails.
            adFrameLayout.removeAllViews()
            val expressWH = DisplayUtils.getScreenSizeDp(activity)
            adNative.loadBannerExpressAd(AdSlot.Builder().apply {
                setCodeId(vipCodeIdProvider.resolveForCurrentApp()).apply {
                    // Up to three ads are asked for, but only the first in the list is used.
                    setAdCount(3)
                    // The height keeps a 300:250 ratio to the width. A 360 dp screen gives 360 /
                    // 300 * 250 = 300 dp.
                    setExpressViewAcceptedSize(expressWH.width.toFloat(), expressWH.width / 300f * 250f)
                }
            }.build(), object : TTAdNative.NativeExpressAdListener {

                override fun onError(errorCode: Int, errorMsg: String?) {
                    listener.onFailed()
                    StatUtils.logEvent("vip_create_ad_load_failed", mapOf("name" to name, "code" to vipCodeIdProvider.resolveForCurrentApp()))
                }

                override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>?) {
                    // The previous ad is destroyed even when this batch is then dropped for a
                    // cancel or an empty list.
                    val oldExpressAd = expressAd
                    expressAd = null
                    oldExpressAd?.destroy()
                    if (vipCancelled) return
                    if (list.isNullOrEmpty()) {
                        listener.onFailed()
                        return
                    }
                    val ad = list.first()
                    expressAd = ad
                    StatUtils.logEvent("vip_create_ad_loaded", mapOf("name" to name, "code" to vipCodeIdProvider.resolveForCurrentApp()))
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                            StatUtils.logEvent("vip_create_ad_clicked", mapOf("name" to name, "code" to vipCodeIdProvider.resolveForCurrentApp()))
                        }

                        override fun onAdShow(view: View?, type: Int) {
                            StatUtils.logEvent("vip_create_ad_shown", mapOf("name" to name, "code" to vipCodeIdProvider.resolveForCurrentApp()))
                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {
                            listener.onFailed()
                        }

                        // The view is attached only here, and the frame is read again because it
                        // may have been collected since the load started.
                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            if (view == null) {
                                listener.onFailed()
                                return
                            }
                            val adFL = adFrameLayoutRef.get()
                            if (adFL == null) {
                                listener.onFailed()
                                return
                            }
                            adFL.removeAllViews()
                            adFL.addView(view)
                            StatUtils.logEvent("vip_create_ad_shown", mapOf("name" to name, "code" to vipCodeIdProvider.resolveForCurrentApp()))
                        }
                    })
                    // 4: download-type ad
                    if (ad.interactionType == 4) {
                        ad.setDownloadListener(DownloadProgressListener())
                    }
                    // render is called only inside this let. If the activity reference is already
                    // cleared, the ad stays in expressAd unrendered and the listener gets no
                    // callback.
                    activityRef.get()?.let {
                        ad.setDislikeCallback(it, object : TTAdDislike.DislikeInteractionCallback {
                            override fun onShow() {

                            }

                            // Any choice clears the frame, but onShown fires only when enforce is
                            // true.
                            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                                adFrameLayoutRef.get()?.removeAllViews()
                                if (enforce) {
                                    listener.onShown()
                                }
                            }

                            override fun onCancel() {

                            }
                        })
                        ad.render()
                    }
                }
            })
        }
    }

    /**
     * A start block like VipAdLoadAction that loads a full-screen video. Success is reported only
     * after the video is cached.
     */
    class FullScreenLoadAction(private val activity: Activity, private val listener: AdLoadListener): (Boolean) -> Unit {
        override fun invoke(started: Boolean) {
            if (!started) return
            if (disabled) return
            val adNative = adNative ?: TTAdSdk.getAdManager().createAdNative(activity)
            adNative.loadFullScreenVideoAd(AdSlot.Builder().apply {
                setCodeId(fullScreenCodeIdProvider.resolveForCurrentApp())
                // LOAD type here, against PRELOAD for the splash slot.
                setAdLoadType(TTAdLoadType.LOAD)
            }.build(), object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    if (disabled) return
                    listener.onFailed()
                }

                // Left empty: the plain load event does not count as ready; only the cached
                // callback below with the ad does.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {

                }

                override fun onFullScreenVideoCached() {

                }

                // Stores the cached ad so it can be shown later, then signals the listener. A
                // disabled flag raised mid-load drops the result.
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    if (disabled) return
                    fullScreenAd = ad
                    listener.onLoaded()
                }
            })
        }
    }

    /**
     * Both SDK results are posted to mainHandler, so notifyInitSuccess and notifyInitFailed run on
     * the main thread, like waitForStart.
     */
    private class SdkInitCallback(private val application: BaseApplication) : TTAdSdk.Callback {

        override fun success() {
            mainHandler.post {
                notifyInitSuccess(application)
            }
        }

        override fun fail(i: Int, s: String?) {
            mainHandler.post {
                notifyInitFailed()
            }
        }

    }

}


/**
 * Shared main-thread handler. Every access to the start state below goes through it.
 */
private val mainHandler = Handler(Looper.getMainLooper())

/**
 * null while the SDK start is pending, then true or false. It is never reset, so later waits get
 * the stored result at once.
 */
private var initResult: Boolean? = null

/**
 * Holds one waiting block. A second wait before the result arrives replaces the first.
 */
private var pendingStart: ((Boolean) -> Unit)? = null

// Hands the block to the main thread before checking the SDK start result
private fun runWhenStarted(block: (Boolean) -> Unit) = mainHandler.post { waitForStart(block) }

// Runs the block with the start result if known, otherwise keeps it until the SDK reports back
private fun waitForStart(block: (Boolean) -> Unit) = initResult?.let {
    block(it)
} ?: run {
    pendingStart = block
}

private fun notifyInitSuccess(application: BaseApplication) {
    // Built from the application context, so loads that run after the start can reuse it for any
    // activity.
    adNative = TTAdSdk.getAdManager().createAdNative(application)
    initResult = true
    // The result is recorded before the block runs, so a waitForStart call made from inside the
    // block sees initResult and runs at once.
    pendingStart?.invoke(true)
}

private fun notifyInitFailed() {
    initResult = false
    pendingStart?.invoke(false)
}

/**
 * Filled only on a successful start. Until then, loads build their own TTAdNative from the
 * activity.
 */
private var adNative: TTAdNative? = null

/**
 * Written by show and destroy and read by every splash callback that reaches the listener.
 */
private var splashCancelled = false
