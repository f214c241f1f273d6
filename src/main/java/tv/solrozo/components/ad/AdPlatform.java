/*
 * Ad provider contract: initialize with the application, preload for an activity, and show into a
 * frame layout under a timeout, reporting through AdShowCallback.
 */
package tv.solrozo.components.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import tv.solrozo.base.BaseApplication;

public interface AdPlatform {

	void init(BaseApplication application);

	void show(
		Activity activity,
		FrameLayout frameLayout,
		long timeOutNs,
		AdShowCallback callback);

	void preload(Activity activity);

	String getName();
}
