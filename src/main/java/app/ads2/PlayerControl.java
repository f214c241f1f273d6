/*
 * Player commands for start, pause, stop and release, with queries on current playback state.
 */
package app.ads2;

public interface PlayerControl {
    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    boolean isPaused();

    boolean isStarted();

    boolean isReleased();
}
