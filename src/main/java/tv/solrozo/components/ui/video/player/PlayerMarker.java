package tv.solrozo.components.ui.video.player;

/**
 * 标注一个视频播放器
 */
public interface PlayerMarker {
}
