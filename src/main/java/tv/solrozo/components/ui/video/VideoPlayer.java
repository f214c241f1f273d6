/*
 * Declares the commands a single video player accepts: lifecycle hooks, reset, duration, play,
 * pause and seek, plus registration of a PlayerCallback. Through that callback the player reports
 * preparation, progress, seeks, completion, errors and closing, passing itself back so one
 * callback can serve several players.
 */
package tv.solrozo.components.ui.video;

/**
 * 对一个视频的控制指令
 */
public interface VideoPlayer {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void reset();

    // 设置总时长
    void setDuration(double duration);

    // 播放视频
    void play();

    // 暂停
    void pause();

    // 设置进度
    void seekTo(double progress);

    // 设置回调
    void setCallback(PlayerCallback callback);

    // 视频播放回调
    interface PlayerCallback {
        void onPrepared(VideoPlayer player);

        void onCompleted(VideoPlayer player);

        void onProgress(final VideoPlayer player, final double progress);

        void onSeek(final VideoPlayer player, final double progress);

        void onError(VideoPlayer player);

        void onClose();
    }

    /**
     * Static helpers that only forward to the given player; passing null throws
     * NullPointerException.
     */
    public abstract class VideoPlayerUtils {
        static public void play(final VideoPlayer player) {
            player.play();
        }

        static public void reset(final VideoPlayer player) {
            player.reset();
        }
    }
}
