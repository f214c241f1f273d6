/*
 * Requests and releases media audio focus through the system AudioManager. On SDK 26 and later it
 * uses the AudioFocusRequest API; below that it uses the older listener-based calls. Focus changes
 * go to a FocusChangeHandler built in the constructor. That handler holds the context only through
 * a weak reference, together with this helper and the listener.
 */
package ads;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class AudioFocusHelper implements FocusController {
    public final FocusListener listener;
    public final Context context;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    public AudioManager audioManager;
    public AudioAttributes attributes;
    public AudioFocusRequest focusRequest;

    public AudioFocusHelper(Context context,FocusListener listener) {
        this.context = context;
        this.listener = listener;
        // The service name comes from a decoded string, and the result is cast to AudioManager.
        audioManager = (AudioManager)context.getSystemService(StringDecoder.decrypt("bvejp"));
        attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        focusChangeListener = new FocusChangeHandler(new WeakReference<>(context),this,listener);
    }
    @Override
    public void requestFocus() {
        if (Build.VERSION.SDK_INT >= 26) {
            // The built request is kept in a field because abandonFocus must pass this same object
            // back to release focus.
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(attributes).setAcceptsDelayedFocusGain(false).setOnAudioFocusChangeListener(focusChangeListener).build();
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusChangeListener,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void abandonFocus() {
        // On SDK 26 and later nothing is released until requestFocus has run, since focusRequest
        // stays null before then.
        if (Build.VERSION.SDK_INT >= 26) { if(focusRequest!=null){audioManager.abandonAudioFocusRequest(focusRequest);} } else { audioManager.abandonAudioFocus(focusChangeListener); }
    }
}
