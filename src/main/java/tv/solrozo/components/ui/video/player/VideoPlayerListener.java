/*
 * Extends SingleVideoPlayerListener with callbacks for progress, play, pause and completion, each
 * given the fragment that raised it, plus methods to add and remove state listeners.
 */
package tv.solrozo.components.ui.video.player;

import kotlin.jvm.functions.Function1;

public interface VideoPlayerListener extends SingleVideoPlayerListener {
    void onProgressChanged(SingleVideoPlayerFragment fragment, double progress);

    /**
     * Takes a raw Function1, so the listener's argument and result types are not checked at
     * compile time.
     */
    void addStateListener(Function1 listener);

    void onPlay(SingleVideoPlayerFragment fragment);

    void onPause(SingleVideoPlayerFragment fragment);

    void onComplete(SingleVideoPlayerFragment fragment);

    void removeStateListener(Function1 listener);
}
