package tv.solrozo.modules.main.front;

/**
 * Callback for a ProcessWork, reporting when it starts and when it finishes.
 */
public interface ProcessWorkCallback {
    /** The failed work is submitted again (the dialog's confirm button). */
    void onRetry(ProcessWork work);

    /** The failed work is dropped (the dialog's cancel button). */
    void onDelete(ProcessWork work);
}
