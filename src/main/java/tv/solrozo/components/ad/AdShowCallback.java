/*
 * Tells the caller whether showing an ad succeeded or failed.
 */
package tv.solrozo.components.ad;

public interface AdShowCallback {

	void onShown();

	void onFailed();
}
