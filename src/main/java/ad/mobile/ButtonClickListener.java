/*
 * Adapts a DialogInterface.OnClickListener to the ConfirmDialog callback, turning confirm into
 * BUTTON_POSITIVE and cancel into BUTTON_NEGATIVE.
 */
package ad.mobile;

import android.content.DialogInterface;

public final class ButtonClickListener implements ConfirmDialog.ConfirmDialogCallback {

    final DialogInterface.OnClickListener clickListener;

    public ButtonClickListener(DialogInterface.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onConfirm() {
        // A null listener makes both callbacks do nothing.
        if (clickListener != null) {
            // The dialog argument is always null, so the listener can rely only on the button
            // constant.
            clickListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Override
    public final void onCancel() {
        if (clickListener != null) {
            clickListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
