/*
 * Holds video size, rotation and duration in milliseconds; every value defaults to zero.
 */
package tv.solrozo.components.media

class VideoMetrics(
    val width: Int = 0,
    val durationMs: Long = 0L,
    val height: Int = 0,
    val rotation: Int = 0
) {
}
