@file:JvmName("ColorUtils")

package tv.solrozo.libraries.utils

import android.graphics.Color

/**
 * The color with its alpha multiplied by factor (0 = transparent, 1 = unchanged).
 */
fun Int.scaleColor(factor: Double): Int {
    val alpha = (Color.alpha(this) * factor).toInt().coerceIn(0, 255)
    return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
}

/**
 * Mixes two colors channel by channel: ratio 0 gives color1, 1 gives color2.
 */
fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
    val inverse = 1f - ratio
    return Color.argb(
        (Color.alpha(color1) * inverse + Color.alpha(color2) * ratio).toInt(),
        (Color.red(color1) * inverse + Color.red(color2) * ratio).toInt(),
        (Color.green(color1) * inverse + Color.green(color2) * ratio).toInt(),
        (Color.blue(color1) * inverse + Color.blue(color2) * ratio).toInt()
    )
}
