/*
 * Callbacks taking a VideoPlayerContainer: one reports a new width and height, one readiness.
 */
package tv.solrozo.modules.solrozo.create.crop;

public interface VideoPlayerListener {
    void onSizeChanged(VideoPlayerContainer videoPlayerContainer, int width, int height);

    void onReady(VideoPlayerContainer videoPlayerContainer);
}
