package tv.solrozo.libraries.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Size

object DisplayUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun pxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    /**
     * The window size for an activity, otherwise the display size, in px.
     */
    @JvmStatic
    fun getScreenSize(context: Context): Size {
        if (context is Activity) {
            val bounds = context.windowManager.currentWindowMetrics.bounds
            return Size(bounds.width(), bounds.height())
        }
        val metrics = context.resources.displayMetrics
        return Size(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun getScreenSizeDp(context: Context): Size {
        val size = getScreenSize(context)
        return Size(pxToDp(context, size.width.toFloat()).toInt(), pxToDp(context, size.height.toFloat()).toInt())
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = dimen(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = dimen(context, "navigation_bar_height")

    private fun dimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
