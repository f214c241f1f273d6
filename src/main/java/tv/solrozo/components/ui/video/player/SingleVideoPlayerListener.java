package tv.solrozo.components.ui.video.player;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tv.solrozo.components.work.AlbumSaveResult;

/**
 * 播放器事件监听接口
 */
public interface SingleVideoPlayerListener {
    // 取得视频文件（分享到抖音）
    default void saveVideo(Function1<File, Unit> callback) {
    }

    // 进度更新回调
    default void onProgressChanged(SingleVideoPlayerFragment videoPlayerFragment, double progress) {
    }

    // 保存视频到相册（分享到快手）
    default void saveVideoAndCopyToAlbum(Function1<AlbumSaveResult, Unit> callback) {
    }

    // fragment开始
    default void onFragmentStart(SingleVideoPlayerFragment videoPlayerFragment) {
    }

    // fragment进入后台
    default void onFragmentPause(SingleVideoPlayerFragment videoPlayerFragment) {
    }

    // fragment结束
    default void onFragmentStop(SingleVideoPlayerFragment videoPlayerFragment) {
    }

    // 开始播放
    default void onPlay(SingleVideoPlayerFragment videoPlayerFragment) {
    }

    // 停止播放
    default void onPause(SingleVideoPlayerFragment videoPlayerFragment) {
    }

    // 播放完成
    default void onComplete(SingleVideoPlayerFragment videoPlayerFragment) {
    }

    // 点击了作者
    default void onUserClick(SingleVideoPlayerFragment videoPlayerFragment) {
    }
}
