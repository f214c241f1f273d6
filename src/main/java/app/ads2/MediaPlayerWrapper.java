/*
 * Wraps an Android MediaPlayer, registering itself as each of the player's listeners and
 * forwarding events to optional listeners. Every state change except the constructor's first goes
 * through setState, which logs it, stores it, applies scaling on PREPARED and notifies the state
 * listener. Progress is polled by a ProgressHandler: start() posts message 100, handleMessage
 * reports the position and reposts every 500 ms, and pause, stop and release remove it. Most calls
 * catch exceptions and return defaults such as 0 or false instead of throwing. The usual order is
 * setDataSource, prepare, wait for PREPARED, then start.
 */
package app.ads2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.Surface;

import com.talnobex.insightvision.openadsdk.player.InsightPlayerError;
import com.talnobex.insightvision.openadsdk.player.core.PlayerBufferingState;
import com.talnobex.insightvision.openadsdk.player.core.PlayerState;

import java.util.Map;

public final class MediaPlayerWrapper implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, ProgressHandler.Callback, FocusListener {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Assigned directly only in the constructor; elsewhere it changes only through setState.
     */
    public PlayerState state;
    /**
     * Last percentage reported by onBufferingUpdate; it is stored but not forwarded.
     */
    public int bufferPercent;
    public String mUrl = "";
    public boolean mEnabled = true;
    /**
     * Holds the last volume that setVolume applied without an exception.
     */
    public float mVolume = 1.0F;
    public PlayerStateListener stateListener;
    public PlayerErrorListener err;
    public VideoSizeListener videoSizeListener;
    public BufferingListener buffer;
    public ProgressListener progress;
    public ProgressHandler ph;

    public MediaPlayerWrapper() {
        try {
            // Direct assignment, so no state listener is notified; none can be registered yet.
            this.state = PlayerState.IDLE;
            this.mediaPlayer.setScreenOnWhilePlaying(true);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnBufferingUpdateListener(this);
            this.mediaPlayer.setOnSeekCompleteListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnInfoListener(this);
            this.mediaPlayer.setOnVideoSizeChangedListener(this);
            this.mediaPlayer.setOnVideoSizeChangedListener(this);
            this.ph = new ProgressHandler(this);
        } catch (Exception e) {
            e.getMessage();
            Logger2.logErrorMessage(StringDecryptor.decrypt("GboujQmbzfs"), StringDecryptor.decrypt("JotjhiuQmbzfs!joju!fssps"));
        }

    }

    @Override
    public final void start() {
        try {
            this.mediaPlayer.start();
            // stopProgress clears any pending tick before a new one is posted, so repeated start
            // calls leave only one polling loop.
            this.setState(PlayerState.STARTED);
            this.stopProgress();
            this.ph.obtainMessage(100).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void prepare() {
        try {
            // prepareAsync returns at once; the state becomes PREPARED later, when onPrepared
            // fires.
            this.mediaPlayer.prepareAsync();
            this.setState(PlayerState.PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void pause() {
        try {
            this.mediaPlayer.pause();
            this.setState(PlayerState.PAUSED);
            // Polling stops on pause; a later start() restarts it.
            this.stopProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void stop() {
        try {
            this.mediaPlayer.stop();
            this.setState(PlayerState.STOPPED);
            this.stopProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void setBufferingListener(BufferingListener listener) {
        this.buffer = listener;
    }

    @Override
    public final void setStateListener(PlayerStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public final void setSurface(Surface surface) {
        try {
            this.mediaPlayer.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void setVideoSizeListener(VideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public final void setProgressListener(ProgressListener listener) {
        this.progress = listener;
    }

    @Override
    public final void setErrorListener(PlayerErrorListener listener) {
        this.err = listener;
    }

    @Override
    public final void setVolume(float volume) {
        try {
            // The same volume goes to both channels, and it is stored only after the player
            // accepts it.
            this.mediaPlayer.setVolume(volume, volume);
            this.mVolume = volume;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final long getDuration() {
        try {
            return (long)this.mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public final void seekTo(long position) {
        try {
            // From API 26 the seek uses mode 3, MediaPlayer.SEEK_CLOSEST; older versions narrow
            // the position to int milliseconds.
            if (Build.VERSION.SDK_INT >= 26) {
                this.mediaPlayer.seekTo(position, 3);
            } else {
                this.mediaPlayer.seekTo((int)position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final long getCurrentPosition() {
        try {
            return (long)this.mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public final void setDataSource(Context context, Uri uri, Map headers) {
        try {
            this.mediaPlayer.setDataSource(context, uri, headers);
            this.setState(PlayerState.INITIALIZED);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed data source goes through onError with MEDIA_ERROR_UNKNOWN and
            // MEDIA_ERROR_IO, so the state becomes ERROR and the error listener is called as for
            // player errors.
            this.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }

    }

    @Override
    public final void setDataSource(String path) {
        try {
            this.mediaPlayer.setDataSource(path);
            this.setState(PlayerState.INITIALIZED);
        } catch (Exception e) {
            e.printStackTrace();
            this.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }

    }

    @Override
    public final int getVideoWidth() {
        try {
            return this.mediaPlayer.getVideoWidth();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final int getVideoHeight() {
        try {
            return this.mediaPlayer.getVideoHeight();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final boolean isPlaying() {
        try {
            return this.mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer player, int percent) {
        this.bufferPercent = percent;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        this.setState(PlayerState.COMPLETED);
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        Logger2.logDebug(StringDecryptor.decrypt("JotjhiuQmbzfs"), StringDecryptor.decrypt("poFssps!-!xibu!>!") + what + StringDecryptor.decrypt("!-!fyusb!>!") + extra);
        this.setState(PlayerState.ERROR);
        if (this.err != null) {
            this.err.onError(this, new InsightPlayerError(StringDecryptor.decrypt("qmbzfsFssps"), what, extra));
            return true;
        } else {
            return true;
        }
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        if (this.buffer != null) {
            // Code 701 is MEDIA_INFO_BUFFERING_START; every other info code, including ones
            // unrelated to buffering, is reported as BUFFERING_END. Returning false leaves the
            // info unhandled.
            this.buffer.onBufferingStateChanged(what == 701 ? PlayerBufferingState.BUFFERING_START : PlayerBufferingState.BUFFERING_END);
        }

        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        this.setState(PlayerState.PREPARED);
    }

    @Override
    public final void onSeekComplete(MediaPlayer player) {
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        if (this.videoSizeListener != null) {
            this.videoSizeListener.onVideoSizeChanged(width, height);
        }

    }

    @Override
    public final void release() {
        // After release the MediaPlayer cannot be reused; later calls throw, and the wrapper
        // catches them.
        try {
            this.mediaPlayer.release();
            this.setState(PlayerState.END);
            this.stopProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void reset() {
        try {
            // Returns the player to IDLE so a new data source can be set.
            this.mediaPlayer.reset();
            this.setState(PlayerState.IDLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean isEnabled() {
        return this.mEnabled;
    }

    @Override
    public final float getVolume() {
        return this.mVolume;
    }

    @Override
    public final PlayerState getState() {
        return this.state;
    }

    /**
     * Listeners are called synchronously on the caller's thread, after the new state is stored.
     */
    public final void setState(PlayerState newState) {
        Logger2.logDebug(StringDecryptor.decrypt("GboujQmbzfs"), newState.name());
        this.state = newState;
        if (newState == PlayerState.PREPARED) {
            // Mode 1 is VIDEO_SCALING_MODE_SCALE_TO_FIT, applied once the player is prepared.
            this.mediaPlayer.setVideoScalingMode(1);
        }

        if (this.stateListener != null) {
            this.stateListener.onStateChanged(this, newState);
        }

    }

    public final void stopProgress() {
        // Removes only pending ticks; a tick already being handled still finishes and reposts.
        this.ph.removeMessages(100);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 100) {
            try {
                int position = (int)this.getCurrentPosition();
                if (this.progress != null) {
                    this.progress.onProgress(position);
                }

                // Pending ticks are removed before reposting, so at most one is queued; a
                // 10-second playback yields about 20 progress callbacks.
                this.ph.removeMessages(100);
                this.ph.sendMessageDelayed(this.ph.obtainMessage(100), 500L);
            } catch (Exception e) {
                e.getMessage();
                Logger2.logErrorMessage(StringDecryptor.decrypt("GboujQmbzfs"), StringDecryptor.decrypt("JotjhiuQmbzfs!iboemfNfttbhf!fssps"));
            }
        }

    }
}
