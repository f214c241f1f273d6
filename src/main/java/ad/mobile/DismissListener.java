/*
 * On any dismissal, clears DialogUtils.activeDialog and then reports BUTTON_NEGATIVE, with a null
 * dialog, to the wrapped click listener if there is one.
 */
package ad.mobile;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    final DialogInterface.OnClickListener clickListener;

    public DismissListener(DialogInterface.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogUtils.activeDialog = null;
        if (clickListener != null) {
            // Every dismissal is reported as negative, whatever caused it.
            clickListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
