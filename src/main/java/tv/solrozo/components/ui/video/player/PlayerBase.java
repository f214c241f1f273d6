package tv.solrozo.components.ui.video.player;

import tv.solrozo.base.screen.ScreenMarker;

/**
 * 播放器基础
 */
public abstract class PlayerBase implements ScreenMarker, PlayerMarker {

}
