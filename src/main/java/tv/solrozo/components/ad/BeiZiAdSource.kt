/*
 * Wraps the BeiZi splash SDK as one ad source. init starts the SDK with the app id. show builds a
 * SplashAd whose listener maps SDK events onto the manager's callback, and destroy cancels the ad
 * kept in currentAd. A load failure becomes onFailed, so the manager moves on, and closing becomes
 * onLoaded, so it finishes; each event is also logged with the source name and ad code.
 */
package tv.solrozo.components.ad

import android.app.Activity
import android.widget.FrameLayout
import com.beizi.fusion.AdListener
import com.beizi.fusion.BeiZis
import com.beizi.fusion.SplashAd
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.base.utils.AppProfiles
import tv.solrozo.base.utils.AppValueMap
import tv.solrozo.libraries.utils.DisplayUtils

/**
 * BeiZi 广告数据源。
 */
object BeiZiAdSource : AdProvider {
    override val name = "beizi"
    private val appId: AppValueMap<String> = AppProfiles.channelId
    private val adCode: AppValueMap<String> = AppProfiles.statsId
    /**
     * Holds the ad from the latest show so that onAdLoaded can display it and destroy can cancel
     * it; null after destroy.
     */
    private var currentAd: SplashAd? = null

    override fun init(application: BaseApplication) {
        // 在应用层初始化 BeiZi SDK。
        BeiZis.init(application, appId.resolve(application))
    }

    override fun show(
        activity: Activity,
        adFrameLayout: FrameLayout,
        timeoutMillis: Long,
        listener: AdLoadCallback,
    ) {
        StatUtils.logEvent("show_splash_ad_called", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
        val ad = SplashAd(
            activity,
            null,
            adCode.resolveForCurrentApp(),
            object : AdListener {
                override fun onAdClicked() {
                    StatUtils.logEvent("splash_ad_clicked", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
                }

                // Because the manager's onLoaded ends the splash chain, this source counts as done
                // only once the ad closes, not when it loads.
                override fun onAdClosed() {
                    // 广告关闭时通知回调。
                    listener.onLoaded()
                    StatUtils.logEvent("splash_ad_closed", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    listener.onFailed()
                    StatUtils.logEvent("splash_ad_load_failed", mapOf("name" to name, "code" to adCode.resolveForCurrentApp(), "errorCode" to errorCode.toString()))
                }

                override fun onAdLoaded() {
                    // Reads currentAd rather than the local ad, so once destroy has cleared it, a
                    // late load shows nothing.
                    currentAd?.show(adFrameLayout)
                    StatUtils.logEvent("splash_ad_loaded", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
                }

                override fun onAdShown() {
                    StatUtils.logEvent("splash_ad_shown", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
                }

                override fun onAdTick(millisUntilFinished: Long) = Unit
            },
            timeoutMillis,
        )

        // Requests an ad sized to the whole screen rather than to adFrameLayout.
        with(DisplayUtils.getScreenSize(activity)) {
            ad.loadAd(width, height)
        }
        currentAd = ad
    }

    override fun destroy(activity: Activity) {
        StatUtils.logEvent("cancel_splash_ad_called", mapOf("name" to name, "code" to adCode.resolveForCurrentApp()))
        currentAd?.cancel(activity)
        currentAd = null
    }
}
