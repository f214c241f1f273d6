/*
 * Lifecycle hooks for resume, pause, stop and destroy events.
 */
package ad.mobile;

public interface ActivityCallbacks {
    void onResume();

    void onPause();

    void onDestroy();

    void onStop();
}
