/*
 * Formats a millisecond duration as zero-padded minutes and seconds, optionally with hours and
 * milliseconds, splitting it by repeated division and remainder.
 */
package tv.solrozo.libraries.utils

import java.util.Locale

fun formatDuration(
    durationMillis: Long, showMillis: Boolean = false, showHours: Boolean = false
): String {
    val millisPart = durationMillis % 1000
    val seconds = durationMillis / 1000
    val secondsPart = seconds % 60
    val minutes = seconds / 60
    val minutesPart = minutes % 60
    val hoursPart = minutes / 60
    return if (showMillis) {
        if (showHours) {
            // %02d sets only a minimum width, so 100 hours prints as "100".
            String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d.%03d",
                hoursPart,
                minutesPart,
                secondsPart,
                millisPart
            )
        } else {
            // Without hours the total minutes are shown, not minutesPart: 3,725,500 ms gives
            // "62:05.500", while with hours it gives "01:02:05.500".
            String.format(
                Locale.getDefault(),
                "%02d:%02d.%03d",
                minutes,
                secondsPart,
                millisPart
            )
        }
    } else {
        if (showHours) {
            String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hoursPart,
                minutesPart,
                secondsPart
            )
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, secondsPart)
        }
    }
}
