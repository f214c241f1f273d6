package ads;

/**
 * Lifecycle hooks and status queries used to drive a player.
 */
public interface PlayerCallback {
   void onStart();

   void onStop();

   void onPause();

   void onResume();

   boolean isEnabled();

   boolean isVisible();

   boolean isLoading();

   boolean isFinished();
}
