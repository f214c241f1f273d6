/*
 * Runs the app's splash ad by trying ad sources in order. init starts every source once in the
 * main process. showSplashAd turns the caller's provider names into an ordered list and tries them
 * one at a time until one reports its ad closed or all fail. A failure moves on to the next index.
 * Running past the end, or any guard that stops early, ends in the caller's onFinished. Only init
 * clears splashShown, so another splash needs another init. attach and detach track the host
 * activity, so that its removal destroys whatever the sources still hold.
 */
package tv.solrozo.components.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.utils.ProcessUtils

/**
 * 开屏广告管理器：按给定顺序依次尝试各广告源。
 */
object AdManager {
    /**
     * Set on the first showSplashAd call that passes the hidden check, so later calls finish at
     * once until init resets it.
     */
    private var splashShown: Boolean = false
    /**
     * Copied from init's hidden argument even when init then returns early for a non-main process;
     * while true, showSplashAd finishes at once.
     */
    private var splashHidden: Boolean = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 初始化各广告源；隐藏广告或不在主进程时跳过。
     */
    fun init(application: BaseApplication, hidden: Boolean) {
        splashHidden = hidden
        if (hidden) return
        // Returning here leaves splashShown unchanged, so a hidden or non-main-process init does
        // not re-arm the one-time splash.
        if (!ProcessUtils.isMainProcess(application)) return
        splashShown = false

        adSources.forEach { it.init(application) }
    }

    private fun showSplashFrom(
        activity: Activity,
        adFrameLayout: FrameLayout,
        list: List<AdProvider>,
        index: Int,
        onFinished: () -> Unit,
    ) {
        // An index past the end means every source failed or none matched, so the caller is told
        // to finish; on an empty list this happens at index 0.
        val src = list.getOrNull(index) ?: return onFinished()

        src.show(activity, adFrameLayout, 5_000, object : AdLoadCallback {
            override fun onLoaded() {
                // Sources call onLoaded when their ad closes, which is why this logs a closed
                // event and ends the chain.
                StatUtils.logEvent("admanager_show_splash_ad_closed", mapOf("manager" to src.name))
                onFinished()
            }

            override fun onFailed() {
                StatUtils.logEvent("admanager_show_splash_ad_failed", mapOf("manager" to src.name))
                // Tries the next source; with [lingye, beizi], a lingye failure goes to index 1,
                // and a beizi failure then reaches index 2 and finishes.
                showSplashFrom(activity, adFrameLayout, list, index + 1, onFinished)
            }
        })
    }

    fun showSplashAd(
        activity: Activity,
        adFrameLayout: FrameLayout,
        providers: Array<String>,
        onFinished: () -> Unit,
    ) {
        StatUtils.logEvent("admanager_show_splash_ad_called")

        // 隐藏、单次展示与登录守卫
        if (splashHidden) {
            StatUtils.logEvent("admanager_show_splash_ad_finished", mapOf("reason" to "hideAD"))
            onFinished(); return
        }
        if (splashShown) {
            StatUtils.logEvent("admanager_show_splash_ad_finished", mapOf("reason" to "hasShownSplashAD"))
            onFinished(); return
        }
        // Set before the login check, so a logged-out first call also uses up the single splash
        // until init runs again.
        splashShown = true
        if (!AccountManager.isLoggedIn()) {
            StatUtils.logEvent("admanager_show_splash_ad_finished", mapOf("reason" to "notLoggedIn"))
            onFinished(); return
        }

        // Keeps the order of providers and drops names with no source: ["beizi", "x", "lingye"]
        // gives BeiZiAdSource then LYADManager, and a repeated name adds that source twice.
        val ads = buildList {
            for (name in providers) {
                adSourcesByName[name]?.let { add(it) }
            }
        }

        showSplashFrom(activity, adFrameLayout, ads, 0, onFinished)
    }


    private val pendingSources = mutableListOf<AdProvider>()

    private var attachedActivity: WeakReference<Activity>? = null

    /**
     * Ties the splash to the activity that hosts its frame.
     */
    fun attach(activity: Activity) {
        attachedActivity = WeakReference(activity)
    }

    /**
     * Called when that activity goes away: the sources stop what they still load or show for it.
     */
    fun detach(activity: Activity) {
        // Compared by identity, so a late detach from an activity other than the last attached one
        // changes nothing.
        if (attachedActivity?.get() !== activity) return
        attachedActivity = null
        cancelSplashAd(activity)
    }

    val adSources = buildList {
        add(BeiZiAdSource)
        add(TTADManager)
        add(ExtraAdSource)
        add(LYADManager)
    }

    private val adSourcesByName = mapOf(
        BeiZiAdSource.name to BeiZiAdSource,
        TTADManager.name to TTADManager,
        ExtraAdSource.name to ExtraAdSource,
        LYADManager.name to LYADManager,
    )


    fun cancelSplashAd(activity: Activity) {
        StatUtils.logEvent("admanager_cancel_splash_ad_called")
        // Every source is destroyed, whichever one the chain had reached.
        adSources.forEach { it.destroy(activity) }
    }

    // 目前恢复时无需处理
    fun resumeSplashAd(activity: Activity) {
    }
}
