/*
 * Formats counts for display, switching to units of ten thousand (万) from 10,000 on, and formats
 * durations in seconds as minutes and seconds.
 */
package tv.solrozo.components.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

fun formatCount(count: Int): String {
    return if (count < 10000) {
        count.toString()
    } else if (count < 10_0000) {
        // Below 100,000 two decimals are kept and cut, not rounded: 12345 gives 1.23万.
        val format = DecimalFormat("#.00")
        format.roundingMode = RoundingMode.DOWN
        "${format.format(count / 10000.0)}万"
    } else {
        // From 100,000 one decimal is kept: 123456 gives 12.3万.
        val format = DecimalFormat("#.0")
        format.roundingMode = RoundingMode.DOWN
        "${format.format(count / 10000.0)}万"
    }
}

fun formatCountWithLimit(count: Int, limitCount: Int = 10000, limitText: String = "9999+"): String {
    // Counts at or above the limit show limitText instead.
    return if (count < limitCount) {
        formatCount(count)
    } else {
        limitText
    }
}

fun formatDuration(durationSeconds: Double): String {
    // Rounds to whole seconds, so 125.6 gives 02:06; minutes do not roll into hours, so 3725 gives
    // 62:05.
    val durationInt = durationSeconds.roundToInt()
    val minute = durationInt / 60
    val second = durationInt % 60
    return String.format("%02d:%02d", minute, second)
}
