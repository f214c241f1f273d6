package tv.solrozo.components.ui.video.player;

/**
 * 播放器状态
 */
public abstract class PlayerState {
}
