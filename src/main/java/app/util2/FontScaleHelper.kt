/*
 * Caps the font scale used for resources at 1.3. getResources checks the given configuration. When
 * it is over the cap, it returns resources from a configuration context on API 25 and later, or
 * updates the passed resources in place on older versions.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

object FontScaleHelper {

    /**
     * Lets Java callers reach the object through a static getter.
     */
    @JvmStatic
    val instance: FontScaleHelper
        get() = this

    private const val MAX_LARGE_FONT_SCALE = 1.3f
    private var baseScale: Float? = null

    fun isLargeFont(config: Configuration): Boolean {
        return config.fontScale > MAX_LARGE_FONT_SCALE
    }

    fun getResources(context: Context, res: Resources): Resources {
        val config = res.configuration
        if (baseScale == null) {
            baseScale = 1 / config.fontScale
        }
        if (isLargeFont(config)) {
            val newConfig = Configuration()
            newConfig.fontScale = MAX_LARGE_FONT_SCALE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val ctx = context.createConfigurationContext(newConfig)
                return ctx.resources
            } else {
                res.updateConfiguration(newConfig, res.displayMetrics)
            }
        }
        return res
    }

}
