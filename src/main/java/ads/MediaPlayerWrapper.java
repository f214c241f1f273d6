/*
 * Wraps an Android MediaPlayer behind the FocusListener interface, mirroring player calls into a
 * PlayerState field that updateState stores and reports to an optional state listener. The wrapper
 * registers itself for the MediaPlayer callbacks, so preparation, completion and errors also move
 * the state and reach the optional size, buffering and error listeners. A WeakHandler2 drives
 * progress: start() posts message 100, onMessage reports the position and posts it again after 500
 * ms, and pause, stop and release remove any that are pending. Most calls update the state only
 * after the player call returns, and their failures are printed, not thrown.
 */
package ads;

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

public final class MediaPlayerWrapper
   implements MediaPlayer.OnBufferingUpdateListener,
   MediaPlayer.OnCompletionListener,
   MediaPlayer.OnErrorListener,
   MediaPlayer.OnInfoListener,
   MediaPlayer.OnPreparedListener,
   MediaPlayer.OnSeekCompleteListener,
   MediaPlayer.OnVideoSizeChangedListener,
   WeakHandler2.MessageListener,
   FocusListener {
   /**
    * Final and created with the wrapper, so one wrapper drives one MediaPlayer for its whole life.
    */
   public final MediaPlayer player = new MediaPlayer();
   public ProgressListener progressListener;
   public StateListener stateListener;
   public VideoSizeListener videoSizeListener;
   public BufferingListener bufferingListener;
   public ErrorListener errorListener;
   /**
    * Last state passed to updateState; the constructor sets IDLE.
    */
   public PlayerState state;
   /**
    * Latest buffered percentage, 0 to 100, from onBufferingUpdate.
    */
   public int bufferPercent;
   public String dataSource = "";
   /**
    * Returned by getVolume; changed only after the player accepts the new volume, so a failed set
    * keeps the old value.
    */
   public float volume = 1.0F;
   /**
    * Set first in the constructor, so isReady returns true even when later setup throws.
    */
   public boolean ready;
   /**
    * Delivers the message-100 progress ticks back to onMessage.
    */
   public WeakHandler2 handler;

   /**
    * If any step throws, the remaining steps are skipped and only a warning is logged.
    */
   public MediaPlayerWrapper() {
      try {
         this.ready = true;
         this.state = PlayerState.IDLE;
         this.player.setScreenOnWhilePlaying(true);
         this.player.setOnPreparedListener(this);
         this.player.setOnCompletionListener(this);
         this.player.setOnBufferingUpdateListener(this);
         this.player.setOnSeekCompleteListener(this);
         this.player.setOnErrorListener(this);
         this.player.setOnInfoListener(this);
         this.player.setOnVideoSizeChangedListener(this);
         this.player.setOnVideoSizeChangedListener(this);
         this.handler = new WeakHandler2(this);
      } catch (Exception exception) {
         String tag = StringDecoder.decode("GboujQmbzfs");
         String message = StringDecoder.decode("JotjhiuQmbzfs!joju!fssps");
         exception.getMessage();
         AdLog.logWarningMessage(tag, message);
      }

   }

   @Override
   public final void setProgressListener(ProgressListener listener) {
      this.progressListener = listener;
   }

   @Override
   public final void setStateListener(StateListener listener) {
      this.stateListener = listener;
   }

   @Override
   public final void setVideoSizeListener(VideoSizeListener listener) {
      this.videoSizeListener = listener;
   }

   @Override
   public final void setErrorListener(ErrorListener listener) {
      this.errorListener = listener;
   }

   @Override
   public final void setBufferingListener(BufferingListener listener) {
      this.bufferingListener = listener;
   }

   @Override
   public final void setVolume(float volume) {
      try {
         this.player.setVolume(volume, volume);
         this.volume = volume;
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   @Override
   public final PlayerState getState() {
      return this.state;
   }

   /**
    * The state is stored before the listener runs, so getState already returns the new value
    * inside the callback. On PREPARED, scaling mode 1 (VIDEO_SCALING_MODE_SCALE_TO_FIT) is set
    * first.
    */
   public final void updateState(PlayerState newState) {
      AdLog.logDebugMessage(StringDecoder.decode("GboujQmbzfs"), newState.name());
      this.state = newState;
      if (newState == PlayerState.PREPARED) {
         this.player.setVideoScalingMode(1);
      }

      if (this.stateListener != null) {
         this.stateListener.onStateChanged(this, newState);
      }

   }

   @Override
   public final boolean isReady() {
      return this.ready;
   }

   @Override
   public final void setDataSourcePath(String path) {
      // INITIALIZED is set only if the player call succeeds. On an exception, the trace is printed
      // and the error is reported through onError.
      try {
         this.player.setDataSource(path);
         this.updateState(PlayerState.INITIALIZED);
      } catch (Exception exception) {
         exception.printStackTrace();
         this.onError(this.player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
      }
   }

   /**
    * Same as setDataSourcePath but for a Uri with request headers; a failure likewise ends in
    * ERROR through onError.
    */
   @Override
   public final void setDataSourceUri(Context context, Uri uri, Map headers) {
      try {
         this.player.setDataSource(context, uri, headers);
         this.updateState(PlayerState.INITIALIZED);
      } catch (Exception exception) {
         exception.printStackTrace();
         this.onError(this.player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
      }
   }

   @Override
   public final void prepare() {
      try {
         this.player.prepareAsync();
         this.updateState(PlayerState.PREPARING);
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   /**
    * The pending tick is removed before a new one is posted, so calling start twice still leaves
    * one 500 ms progress loop.
    */
   @Override
   public final void start() {
      try {
         this.player.start();
         this.updateState(PlayerState.STARTED);
         this.cancelProgressUpdates();
         this.handler.obtainMessage(100).sendToTarget();
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   /**
    * Removing the tick stops progress reports while paused.
    */
   @Override
   public final void pause() {
      try {
         this.player.pause();
         this.updateState(PlayerState.PAUSED);
         this.cancelProgressUpdates();
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   @Override
   public final void stop() {
      try {
         this.player.stop();
         this.updateState(PlayerState.STOPPED);
         this.cancelProgressUpdates();
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   /**
    * END is set only if release returns without throwing; the progress loop is stopped as well.
    */
   @Override
   public final void release() {
      try {
         this.player.release();
         this.updateState(PlayerState.END);
         this.cancelProgressUpdates();
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   /**
    * IDLE again, so the player needs a new data source before it can be prepared.
    */
   @Override
   public final void reset() {
      try {
         this.player.reset();
         this.updateState(PlayerState.IDLE);
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   @Override
   public final void setSurface(Surface surface) {
      try {
         this.player.setSurface(surface);
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   /**
    * From API 26 on, mode 3 (SEEK_CLOSEST) seeks to the nearest frame, not just a sync frame;
    * older versions take the position cast to int milliseconds.
    */
   @Override
   public final void seekTo(long position) {
      try {
         if (Build.VERSION.SDK_INT >= 26) {
            this.player.seekTo(position, 3);
         } else {
            this.player.seekTo((int)position);
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   @Override
   public final boolean isPlaying() {
      try {
         return this.player.isPlaying();
      } catch (Exception exception) {
         exception.printStackTrace();
         return false;
      }
   }

   @Override
   public final long getCurrentPosition() {
      // Milliseconds; 0 when the player throws, which callers can't tell apart from a real start
      // position.
      try {
         long position = (long)this.player.getCurrentPosition();
         return position;
      } catch (Exception exception) {
         exception.printStackTrace();
         return 0L;
      }
   }

   @Override
   public final long getDuration() {
      // Milliseconds; 0 when the player throws.
      try {
         long duration = (long)this.player.getDuration();
         return duration;
      } catch (Exception exception) {
         exception.printStackTrace();
         return 0L;
      }
   }

   @Override
   public final int getVideoWidth() {
      // 0 when the player throws or no video size is known yet.
      try {
         int width = this.player.getVideoWidth();
         return width;
      } catch (Exception exception) {
         exception.printStackTrace();
         return 0;
      }
   }

   @Override
   public final int getVideoHeight() {
      try {
         int height = this.player.getVideoHeight();
         return height;
      } catch (Exception exception) {
         exception.printStackTrace();
         return 0;
      }
   }

   @Override
   public final float getVolume() {
      return this.volume;
   }

   @Override
   public final void onSeekComplete(MediaPlayer mediaPlayer) {
   }

   @Override
   public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
      this.bufferPercent = percent;
   }

   @Override
   public final void onCompletion(MediaPlayer mediaPlayer) {
      this.updateState(PlayerState.COMPLETED);
   }

   /**
    * Logs what and extra, moves to ERROR, and passes an error carrying both codes to the listener;
    * the listener's return value is ignored. Returning true marks the error handled, so
    * MediaPlayer does not call onCompletion afterwards.
    */
   @Override
   public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      StringBuilder message = new StringBuilder(StringDecoder.decode("poFssps!-!xibu!>!"));
      message.append(what);
      message.append(StringDecoder.decode("!-!fyusb!>!"));
      message.append(extra);
      AdLog.logDebugMessage(StringDecoder.decode("JotjhiuQmbzfs"), message.toString());
      this.updateState(PlayerState.ERROR);
      if (this.errorListener != null) {
         this.errorListener.onPlayerError(this, new InsightPlayerError(StringDecoder.decode("qmbzfsFssps"), what, extra));
      }

      return true;
   }

   @Override
   public final void onPrepared(MediaPlayer mediaPlayer) {
      this.updateState(PlayerState.PREPARED);
   }

   /**
    * Only code 701 maps to BUFFERING_START; every other info code is reported as BUFFERING_END.
    * Returning false marks the info as not handled.
    */
   @Override
   public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
      if (this.bufferingListener != null) {
         BufferingListener listener = this.bufferingListener;
         PlayerBufferingState bufferingState;
         // 701 is MediaPlayer.MEDIA_INFO_BUFFERING_START
         if (what == 701) {
            bufferingState = PlayerBufferingState.BUFFERING_START;
         } else {
            bufferingState = PlayerBufferingState.BUFFERING_END;
         }

         listener.onBufferingChanged(bufferingState);
      }

      return false;
   }

   @Override
   public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
      if (this.videoSizeListener != null) {
         this.videoSizeListener.onSizeChanged(width, height);
      }

   }

   /**
    * Removes only queued messages with what 100, so other messages on the handler remain.
    */
   public final void cancelProgressUpdates() {
      this.handler.removeMessages(100);
   }

   /**
    * Ignores every message except 100. getCurrentPosition already catches player failures, so the
    * catch here handles exceptions from the listener or handler; then no new tick is posted and
    * the loop ends.
    */
   @Override
   public final void onMessage(Message message) {
      if (message.what == 100) {
         try {
            int position = (int)this.getCurrentPosition();
            if (this.progressListener != null) {
               this.progressListener.onProgress(position);
            }

            // Reports the position again every 500 ms while playing.
            this.handler.removeMessages(100);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(100), 500L);
         } catch (Exception exception) {
            String tag = StringDecoder.decode("GboujQmbzfs");
            String text = StringDecoder.decode("JotjhiuQmbzfs!iboemfNfttbhf!fssps");
            exception.getMessage();
            AdLog.logWarningMessage(tag, text);
         }
      }

   }
}
