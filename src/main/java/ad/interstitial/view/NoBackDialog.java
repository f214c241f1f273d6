/*
 * Dialog whose back-key override does nothing and skips the default cancel, so pressing back never
 * dismisses it.
 */
package ad.interstitial.view;

import android.app.Dialog;
import android.content.Context;

import com.seldenix.ssp.ad.impl.interstitial.InterstitialAdImpl;

public class NoBackDialog extends Dialog {

    public NoBackDialog(InterstitialAdImpl ad, Context context) {
        super(context);
    }

    @Override
    public void onBackPressed() {
    }
}
