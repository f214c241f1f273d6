/*
 * Helpers for groups of views. One attaches a shared click listener and makes non-Button views
 * report themselves to accessibility services as Button. The other shows or hides views, skipping
 * nulls.
 */
package ads;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

public abstract class ViewUtils {
    public static void bindClickListeners(View.OnClickListener listener, View... views) {
        // Reads exactly nine entries, so callers must pass at least nine views; null entries are
        // skipped.
        for (int i = 0; i < 9; i++) {
            View view = views[i];
            if (view != null) {
                view.setOnClickListener(listener);
                if(!(view instanceof Button)){
                    view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                        @Override public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {super.onInitializeAccessibilityNodeInfo(host,info);info.setClassName(Button.class.getName());}
                    });
                }
            }
        }
    }
    public static void setViewsVisibility(boolean visible, View... views) {
        // Hidden views use GONE and so give up their layout space; setVisibility is skipped for
        // views already in the target state.
        final int visibility = visible?View.VISIBLE:View.GONE;
        for (final View view : views) { if (view != null && view.getVisibility()!=visibility) { view.setVisibility(visibility); } }
    }
}
