/*
 * Timing function whose native init takes a single Vector2 named timeRange.
 */
package tv.solrozo.renderer.library.graphics

class LinearTimingFunction(): TimingFunction() {
    external fun init(timeRange: Vector2): LinearTimingFunction

}
