package tv.solrozo.components.ad

import android.app.Activity
import android.widget.FrameLayout
import tv.solrozo.base.BaseApplication

/**
 * 一个开屏广告源：AdManager 按名字选取，依次初始化、展示与销毁。
 */
interface AdProvider {
    val name: String

    fun init(application: BaseApplication)

    /**
     * The listener hears onLoaded once the ad is done (closed), or onFailed when there is none.
     */
    fun show(activity: Activity, adFrameLayout: FrameLayout, timeoutMillis: Long, listener: AdLoadCallback)

    fun destroy(activity: Activity)
}
