package tv.solrozo.components.ui.video

/**
 * How a player view sizes the video inside its bounds: fit the whole frame, or fill the bounds.
 */
enum class VideoPlayerViewContentMode {
    AspectFit,
    AspectFill
}
