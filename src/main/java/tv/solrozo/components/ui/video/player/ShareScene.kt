/*
 * Defines four fixed share scene constants; declaration order sets each ordinal.
 */
package tv.solrozo.components.ui.video.player

enum class ShareScene {
    Session,
    Timeline,
    DouYin,
    Kuaishou
}
