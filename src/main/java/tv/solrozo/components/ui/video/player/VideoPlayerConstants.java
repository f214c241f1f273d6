/*
 * Abstract class with no members, so it can be neither instantiated nor used as a source of
 * constants.
 */
package tv.solrozo.components.ui.video.player;

public abstract class VideoPlayerConstants {
}
