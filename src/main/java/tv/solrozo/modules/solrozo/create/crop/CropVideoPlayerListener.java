/*
 * Reports a new video width and height, and when the video is prepared.
 */
package tv.solrozo.modules.solrozo.create.crop;

public interface CropVideoPlayerListener {

    void onVideoSizeChanged(VideoPlayerContainer view, int width, int height);

    void onVideoPrepared(VideoPlayerContainer view);
}
