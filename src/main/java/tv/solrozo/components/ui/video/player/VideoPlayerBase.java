/*
 * Abstract type that joins FragmentBehavior and PlayerMarker and adds no members of its own.
 */
package tv.solrozo.components.ui.video.player;

import tv.solrozo.base.screen.FragmentBehavior;

public abstract class VideoPlayerBase implements FragmentBehavior, PlayerMarker {
}
