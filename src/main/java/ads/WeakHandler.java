/*
 * Android Handler that forwards each message to a Callback2 held only weakly, so a queued message
 * cannot keep the callback alive; once the callback is collected, messages are dropped.
 */
package ads;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {

    public WeakReference ref;

    public interface Callback2 {
        void onMessage(Message msg);
    }

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so that thread
     * must already have one.
     */
    public WeakHandler(Callback2 callback2) {
        this.ref = new WeakReference(callback2);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (ref != null) {
            Callback2 callback = (Callback2) ref.get();
            if (callback != null) {
                callback.onMessage(msg);
            }
        }
    }
}
