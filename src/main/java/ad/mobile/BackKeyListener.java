/*
 * Returns true for Back key events whose repeat count is zero, marking them handled; other keys
 * and auto-repeated Back events return false.
 */
package ad.mobile;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
