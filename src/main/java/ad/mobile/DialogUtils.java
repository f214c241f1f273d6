/*
 * Shows a ConfirmDialog and keeps it in a static field. The dialog is wired with DismissListener,
 * ButtonClickListener and BackKeyListener, and DismissListener clears the field when the dialog
 * closes.
 */
package ad.mobile;

import android.app.Activity;
import android.content.DialogInterface;

import cj.mobile.adsdk.lib.utils.Logger;

/**
 * 对话框工具类，用于向用户展示确认提示弹窗。
 */
public final class DialogUtils {

    /**
     * Holds the dialog currently shown; showDialog writes it and DismissListener.onDismiss resets
     * it to null.
     */
    public static ConfirmDialog activeDialog;

    private DialogUtils() {
        // 私有构造，防止实例化
    }

    private static ConfirmDialog clearActiveDialog() {
        activeDialog = null;
        return null;
    }

    /**
     * 显示确认对话框。
     */
    private static void showDialog(Activity activity, String message, DialogInterface.OnClickListener clickListener) {
        // An earlier dialog is dismissed before the new one is built, so its own DismissListener
        // also runs and reports BUTTON_NEGATIVE to its listener.
        if (activeDialog != null) {
            activeDialog.dismiss();
            activeDialog = null;
        }

        activeDialog = new ConfirmDialog(activity);
        // The message is stored as the title before initViews is called.
        activeDialog.title = message;
        activeDialog.initViews();

        // 设置 dismiss 回调，清空静态引用
        activeDialog.setOnDismissListener(new DismissListener(clickListener));

        // 设置按钮点击监听
        activeDialog.buttonClickListener = new ButtonClickListener(clickListener);

        // 阻止返回键取消对话框
        activeDialog.setOnKeyListener(new BackKeyListener());

        Logger.d("PTG_QM_TAG show() ");
        // All listeners are attached before show.
        activeDialog.show();
    }
}
