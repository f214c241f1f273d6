/*
 * Keeps listeners in a copy-on-write list, so a listener added during dispatch is not reached by
 * that same loop.
 */
package app.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher implements EventChannel {
    public List<EventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void sv(String event) {
        // With no listeners the call does nothing.
        if (listeners.isEmpty()) return;
        for (EventListener listener : listeners) {
            listener.sv(event);
        }
    }
}
