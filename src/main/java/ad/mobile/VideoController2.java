package ad.mobile;

/**
 * Declares the controls a video player exposes: lifecycle calls (setUp, start, pause, resume,
 * restart, release), seeking, volume and mute, window modes (full screen, tiny window) and state
 * queries for each playback stage.
 */
public interface VideoController2 {
	void enterFullScreen();
	boolean isMuted();
	boolean isPrepared();
	boolean isBuffering();
	void mute();
	void setProgress(long progress);
	void resume();
	void enterTinyWindow();
	boolean isTinyWindow();
	boolean isSeeking();
	int getBufferPercentage();
	long getCurrentPosition();
	long getDuration();
	int getMaxVolume();
	int getVolume();
	boolean isLooping();
	boolean isPreparing();
	boolean isCompleted();
	boolean isError();
	boolean isFullScreen();
	boolean isIdle();
	boolean isPaused();
	boolean isPlaying();
	boolean isPortrait();
	void pause();
	void release();
	void restart();
	void seekTo(long pos);
	void setMediaVolume(int volume);
	void setUp(String url);
	void setVolume(int volume);
	void start();
}
