/*
 * A Dialog subclass that stores the Context it was built with and requests a window feature during
 * construction. show() does nothing unless that context is an Activity that is neither destroyed
 * nor finishing. dismiss() hides the soft keyboard from the focused view, then dismisses, then
 * clears any animation on contentView. A dismiss listener is wrapped in a DismissListenerWrapper,
 * and the same wrapper is tied to the decor view through a window-attach listener. Only the themed
 * constructor is public.
 */
package com.adsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class BaseDialog extends Dialog {
    protected View contentView;
    protected Context context;

    private BaseDialog(Context context) {
        super(context);
        attachContext(context);
    }

    private BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        attachContext(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        attachContext(context);
    }

    /**
     * A null context counts as gone; the cast requires any non-null context to be an Activity.
     */
    private static boolean isActivityGone(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        return false;
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        // Both the dialog and the decor view's attach listener receive the one wrapper, so they
        // share its state; getWindow() must return a window here.
        DismissListenerWrapper wrapper = DismissListenerWrapper.wrap(listener);
        super.setOnDismissListener(wrapper);
        Window window = getWindow();
        window.getDecorView().getViewTreeObserver().addOnWindowAttachListener(new DismissListenerWrapper.AttachListener(wrapper, this));
    }

    @Override
    public void show() {
        // With a null context the call returns silently and the dialog is never shown.
        if (context != null) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            super.show();
        }
    }

    private static void doNothing() {
    }

    private void attachContext(Context context) {
        this.context = context;
        // Runs inside every constructor, so the feature is requested before any content is set, as
        // Android requires.
        requestWindowFeature(1);
    }

    private void hideKeyboard() {
        // Each early return ensures hideSoftInputFromWindow only ever receives a non-null window
        // token from the focused view.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (getCurrentFocus() == null) {
            return;
        }
        if (getCurrentFocus().getWindowToken() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before super.dismiss, while the focused view is still attached to
        // the dialog's window.
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.dismiss();
        // contentView is never assigned here, so this step only applies once a subclass sets it.
        if (contentView != null) {
            contentView.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels only a cancelable dialog, and cancel calls the dismiss above,
        // so the keyboard and animation cleanup run; a non-cancelable dialog stays shown.
        super.onBackPressed();
    }

    private Context getAttachedContext() {
        return context;
    }
}
