package tv.solrozo.components.ui.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 播放器事件监听接口
 */
public interface SingleVideoPlayerListener {
    // 设置就绪侦听
    void setOnReadyListener(Function1<SingleVideoPlayerFragment, Unit> listener);

    // 进度更新回调
    void onProgressChanged(SingleVideoPlayerFragment videoPlayerFragment, double progress);

    // 设置播放完成侦听
    void setOnCompleteListener(Function1<SingleVideoPlayerFragment, Unit> listener);

    // fragment开始
    void onFragmentStart(SingleVideoPlayerFragment videoPlayerFragment);

    // fragment进入后台
    void onFragmentPause(SingleVideoPlayerFragment videoPlayerFragment);

    // fragment结束
    void onFragmentStop(SingleVideoPlayerFragment videoPlayerFragment);
}
