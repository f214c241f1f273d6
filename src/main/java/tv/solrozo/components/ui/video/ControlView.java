package tv.solrozo.components.ui.video;

/**
 * 对一个视频的控制指令
 */
public interface ControlView {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void reset();

    // 设置总时长
    void setDuration(double duration);

    // 显示加载中
    void onBuffering();

    // 设置进度
    void updateProgress(double progress);

    // 设置回调
    void setCallback(ControlViewDefaults callback);

    // 控制栏操作回调
    interface ControlViewDefaults {
        default void onPlay(ControlView controlView) {}

        default void onPause(ControlView controlView) {}

        /**
         * progress is a double, in the same units as the value passed to setDuration.
         */
        default void onSeekProgress(final ControlView controlView, final double progress) {}

        default void onSeekEnd(final ControlView controlView, final double progress) {}

        default void onSeekStart(ControlView controlView) {}

        default void onClose() {}
    }

    /**
     * Only forwards to the player; a null player throws a NullPointerException.
     */
    public abstract class VideoPlayerUtils {
        static public void play(final ControlView player) {
            player.onBuffering();
        }

        static public void reset(final ControlView player) {
            player.reset();
        }
    }
}
