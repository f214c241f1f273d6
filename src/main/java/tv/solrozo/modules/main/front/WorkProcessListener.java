/*
 * Callback pair, called with the affected ProcessWork when a work is added or removed.
 */
package tv.solrozo.modules.main.front;

public interface WorkProcessListener {

  void onWorkAdded(ProcessWork work);

  void onWorkRemoved(ProcessWork work);
}
