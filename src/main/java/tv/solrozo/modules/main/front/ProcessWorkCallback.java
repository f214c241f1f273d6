package tv.solrozo.modules.main.front;

/**
 * Callback for a ProcessWork, reporting when it starts and when it finishes.
 */
public interface ProcessWorkCallback {
    void onProcessWorkStarted(ProcessWork work);

    void onProcessWorkFinished(ProcessWork work);
}
