package tv.solrozo.components.ad

import android.app.Activity
import android.widget.FrameLayout
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.stat.StatUtils

/**
 * "ks" 开屏广告源：本应用未集成该广告 SDK，展示时直接报告无广告，由 AdManager 换下一个广告源。
 */
object ExtraAdSource : AdProvider {
    override val name = "ks"

    override fun init(application: BaseApplication) {
    }

    override fun show(activity: Activity, adFrameLayout: FrameLayout, timeoutMillis: Long, listener: AdLoadCallback) {
        StatUtils.logEvent("show_splash_ad_failed", mapOf("name" to name, "reason" to "NoSDK"))
        listener.onFailed()
    }

    override fun destroy(activity: Activity) {
    }
}
