/*
 * View utilities: one sets the visibility of several views at once, the other attaches a shared
 * click listener and makes non-button views announce themselves to accessibility services as
 * buttons.
 */
package app.ads2;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

public abstract class ViewHelper {
    public static void setVisibleAll(boolean visible, View... view) {
        // 0 is View.VISIBLE and 8 is View.GONE; null views and views already in that state are
        // skipped.
        int i = visible ? 0 : 8;
        for (View view2 : view) {
            if (view2 != null && view2.getVisibility() != i) {
                view2.setVisibility(i);
            }
        }
    }

    // Binds the first nine views and lets non-button views be announced as buttons
    public static void bindClickListeners(View.OnClickListener onClickListener, View... viewArr) {
        // The bound is fixed at 9: an array shorter than 9 throws ArrayIndexOutOfBoundsException,
        // and views after the ninth get no listener.
        for (int i = 0; i < 9; i++) {
            View view = viewArr[i];
            if (view != null) {
                view.setOnClickListener(onClickListener);
                // Button already reports its own class; other views get a delegate that sets the
                // Button class name on their node info.
                if (!(view instanceof Button)) {
                    view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                        @Override
                        public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
                            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                            accessibilityNodeInfo.setClassName(Button.class.getName());
                        }
                    });
                }
            }
        }
    }
}
