/*
 * A Handler that forwards each message to a MessageListener held only through a WeakReference, so
 * pending messages do not keep the listener alive; once it is collected, messages are dropped.
 */
package app.ads2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 使用弱引用持有 Handler 回调。
 */
public final class WeakHandler extends Handler {

    public WeakReference<MessageListener> listener;

    public interface MessageListener {
        void onMessage(Message msg);
    }

    public WeakHandler(MessageListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener == null) {
            return;
        }

        MessageListener messageListener = listener.get();
        if (messageListener != null) {
            messageListener.onMessage(msg);
        }
    }
}
