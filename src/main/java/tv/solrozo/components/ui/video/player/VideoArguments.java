/*
 * Supplies a video's VideoData and a JSON string of its arguments.
 */
package tv.solrozo.components.ui.video.player;

/**
 * 视频页面参数
 */
public interface VideoArguments {
    String createArgumentJsonString();
    VideoData getVideo();
}
