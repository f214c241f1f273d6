/*
 * Requests and releases audio focus for media playback through AudioManager, using
 * AudioFocusRequest on API 26 and later and the older listener-based calls below that. One
 * FocusChangeHandler, holding the context weakly plus this helper and the FocusListener, serves as
 * the focus listener on both paths, so the release call names the same listener as the request. On
 * API 26+ the built request is kept in a field, so abandonFocus releases only what an earlier
 * requestFocus built.
 */
package app.ads2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class AudioFocusHelper implements FocusCallback {
    public AudioAttributes audioAttributes;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    public final FocusListener focusListener;
    public AudioFocusRequest focusRequest;
    public AudioManager audioManager;
    public final Context context;

    public AudioFocusHelper(Context context, FocusListener focusListener) {
        this.context = context;
        this.focusListener = focusListener;
        this.audioManager = (AudioManager) context.getSystemService(StringDecryptor.decrypt("bvejp"));
        // Usage 1 and content type 2 are the platform's media usage and music content type.
        this.audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
        // The weak reference stops the listener from keeping the context alive after it is gone.
        this.focusChangeListener = new FocusChangeHandler(new WeakReference<>(context), this, focusListener);
    }

    @Override
    public final void requestFocus() {
        if (Build.VERSION.SDK_INT >= 26) {
            // 1 asks for full, permanent focus; delayed gain is refused, so the request is either
            // granted or denied at once.
            this.focusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(this.audioAttributes).setAcceptsDelayedFocusGain(false).setOnAudioFocusChangeListener(this.focusChangeListener).build();
            this.audioManager.requestAudioFocus(this.focusRequest);
            return;
        }
        // Pre-26 form: stream 3 is the music stream, 1 the same full-focus gain as above.
        this.audioManager.requestAudioFocus(this.focusChangeListener, 3, 1);
    }

    @Override
    public final void abandonFocus() {
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest audioFocusRequest = this.focusRequest;
            // If requestFocus never ran on API 26+, the field is null and nothing is abandoned.
            if (audioFocusRequest != null) {
                this.audioManager.abandonAudioFocusRequest(audioFocusRequest);
                return;
            }
        } else {
            this.audioManager.abandonAudioFocus(this.focusChangeListener);
        }
    }
}
