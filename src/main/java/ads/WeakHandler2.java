/*
 * Forwards each non-null message to a listener held only through a WeakReference, so the handler
 * does not keep the listener alive; once it is collected, messages are dropped silently.
 */
package ads;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler2 extends Handler {
    public WeakReference listener;

    public interface MessageListener {
        void onMessage(Message message);
    }

    public WeakHandler2(MessageListener messageListener) {
        this.listener = new WeakReference(messageListener);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message != null) {
            super.handleMessage(message);
            MessageListener messageListener = (MessageListener) this.listener.get();
            if (messageListener != null) {
                messageListener.onMessage(message);
            }
        }
    }
}
