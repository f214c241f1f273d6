/*
 * Formats a millisecond duration as a zero-padded clock string, with optional hours and
 * milliseconds fields.
 */
package tv.solrozo.libraries.utils

import java.util.Locale

fun formatTime(millis: Long, includeMillis: Boolean = false, includeHours: Boolean = false): String{
    val ms = millis % 1000
    val totalSeconds = millis / 1000
    val seconds = totalSeconds % 60
    val totalMinutes = totalSeconds / 60
    val minutes = totalMinutes % 60
    // Hours are not wrapped at 24, so long durations show more than 24 hours.
    val hours = totalMinutes / 60
    val result: String
    // Without hours, the first field is total minutes. For example, 3,725,000 ms gives 62:05, but
    // 01:02:05 with includeHours.
    if (includeMillis) {
        if (includeHours) {
            result = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d.%03d",
                hours,
                minutes,
                seconds,
                ms)
        } else {
            result = String.format(
                Locale.getDefault(),
                "%02d:%02d.%03d",
                totalMinutes,
                seconds,
                ms)
        }
    } else {
        if (includeHours) {
            result = String.format(Locale.getDefault(),
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds)
        } else {
            result = String.format(
                Locale.getDefault(),
                "%02d:%02d",
                totalMinutes,
                seconds)
        }
    }
    return result
}
