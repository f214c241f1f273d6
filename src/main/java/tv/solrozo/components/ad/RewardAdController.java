/*
 * Reward ad handle: load the ad and register its reward callback.
 */
package tv.solrozo.components.ad;

public interface RewardAdController {

	void load();

	void setRewardCallback(RewardCallback callback);
}
