package app.events;

/**
 * Event listener
 */
public interface EventListener {
    /**
     * Called synchronously on the thread that dispatches the event.
     */
    void sv(String event);
}
