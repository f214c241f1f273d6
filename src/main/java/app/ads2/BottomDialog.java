/*
 * Shows a bottom-anchored dialog whose layout and sizing depend on a type string passed to the
 * constructor. The constructor sets a content view for one type value only, then looks up the
 * child views if a root view exists. It also registers a layout-change listener that reapplies the
 * window sizing. show() applies the same sizing right after the window is shown: full width,
 * bottom gravity, an explicit height when a frame is present, then margin resets. The fields
 * frame, dialogHeight and bottomMargin are read at layout and show time, so values assigned after
 * construction take effect on the next pass.
 */
package app.ads2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnobex.appsdkdex.R;

public final class BottomDialog extends Dialog {

    public ViewGroup holder;
    public View root;
    public TextView title;
    public TextView message;
    public View divider;
    public TextView yesButton;
    public TextView noButton;
    public FrameLayout frame;
    public int bottomMargin;
    public int dialogHeight;
    public String dialogType;
    public boolean outsideCancelable = true;
    public boolean cancelable = true;


    public BottomDialog(Context context, String dialogType) {
        super(context, R.style.fanti_BottomDialog);
        this.dialogType = dialogType;

        String layoutType = dialogType;

        // Only this type value gets a content view here; for any other type the root lookup below
        // finds nothing and all view fields stay null. A null dialogType throws a
        // NullPointerException.
        if (layoutType.equals(StringDecryptor.decrypt("ejbmph`b2"))) {
            setContentView(R.layout.fanti_resource_ykdialog_a1);
        }
        // Views are looked up and the listener attached only when the root id is present in the
        // window.
        if (getWindow() != null && getWindow().findViewById(R.id.yk_dialog_root) != null) {
            this.holder = getWindow().findViewById(R.id.yk_dialog_holder);
            this.root = getWindow().findViewById(R.id.yk_dialog_root);
            this.title = getWindow().findViewById(R.id.yk_dialog_title);
            this.message = getWindow().findViewById(R.id.yk_dialog_message);
            this.divider = getWindow().findViewById(R.id.yk_dialog_divider);
            // For these two type values the message text scrolls inside its own view instead of
            // growing the dialog.
            if (dialogType.equals(StringDecryptor.decrypt("ejbmph`b3")) || dialogType.equals(StringDecryptor.decrypt("ejbmph`b22")))
                if (message != null)
                    message.setMovementMethod(android.text.method.ScrollingMovementMethod.getInstance());
            this.yesButton = getWindow().findViewById(R.id.yk_dialog_yes);
            this.noButton = getWindow().findViewById(R.id.yk_dialog_no);

            // Reapplies the window size on every layout change, using the same rules as show(), so
            // the size holds after the content changes.
            root.addOnLayoutChangeListener(
                    new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(
                                View v,
                                int left,
                                int top,
                                int right,
                                int bottom,
                                int oldLeft,
                                int oldTop,
                                int oldRight,
                                int oldBottom) {
                            try {
                                // These two type values keep the window attributes from the style;
                                // any exception during resizing is swallowed.
                                if (!getDialogType(BottomDialog.this).equals(StringDecryptor.decrypt("ejbmph`b2`qbe"))
                                        && !getDialogType(BottomDialog.this).equals(StringDecryptor.decrypt("ejbmph`b3`qbe"))) {
                                    getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                    WindowManager.LayoutParams params = getWindow().getAttributes();
                                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    // Height is set only when a frame exists; for example, with
                                    // dialogHeight 0 on a 1920-pixel display, 1920 * 2 / 3 gives
                                    // 1280.
                                    if (getFrame(BottomDialog.this) != null)
                                        params.height =
                                                getDialogHeight(BottomDialog.this) != 0
                                                        ? getDialogHeight(BottomDialog.this)
                                                        : getWindow().getWindowManager().getDefaultDisplay().getHeight()
                                                        * 2 / 3; // 没有传递时的默认设置，窗口高是屏幕的2/3
                                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                    getWindow().setAttributes(params);
                                    resetBottomMargins();
                                }
                            } catch (Exception e) {
                                // do nothing
                            }
                        }
                    });
        }
    }

    /**
     * The static accessors read instance fields; the anonymous layout listener reads dialogType,
     * frame and dialogHeight through them.
     */
    public static String getDialogType(BottomDialog instance) {
        return instance.dialogType;
    }

    public static FrameLayout getFrame(BottomDialog instance) {
        return instance.frame;
    }

    public static int getDialogHeight(BottomDialog instance) {
        return instance.dialogHeight;
    }

    /**
     * Holder padding takes precedence: the root's bottom margin is cleared only when there is no
     * holder. The frame's bottom margin is then set to bottomMargin, which is 0 unless assigned.
     * Margins change only when the view's params are MarginLayoutParams.
     */
    public final void resetBottomMargins() {
        try {
            if (holder != null) {
                holder.setPadding(0, 0, 0, 0);
            } else if (root != null) {
                ViewGroup.LayoutParams params = root.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = 0;
                    root.setLayoutParams(params);
                }
            }
            if (frame != null) {
                ViewGroup.LayoutParams params = frame.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
                    frame.setLayoutParams(params);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void show() {
        try {
            // super.show() runs first so the window attributes below apply to an attached window;
            // a BadTokenException from a context whose window is gone is ignored.
            super.show();
            if (!dialogType.equals(StringDecryptor.decrypt("ejbmph`b2`qbe")) && !dialogType.equals(StringDecryptor.decrypt("ejbmph`b3`qbe"))) {
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为充满
                // Same height rule as the layout listener: a nonzero dialogHeight such as 600 is
                // used as is, and 0 falls back to two thirds of the display height.
                if (frame != null)
                    params.height =
                            dialogHeight == 0
                                    ? getWindow().getWindowManager().getDefaultDisplay().getHeight() * 2 / 3
                                    : dialogHeight;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                getWindow().setAttributes(params);
                resetBottomMargins();
            }
        } catch (WindowManager.BadTokenException e) {
            // do nothing
        }
    }
}
