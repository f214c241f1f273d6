/*
 * Receives a reward ad's close, reward and failure events.
 */
package tv.solrozo.components.ad;

public interface RewardCallback {

	void onClose();

	void onReward();

	void onFailed();
}
