/*
 * Supplies a Drawable icon resolved for a given Context.
 */
package ad.mobile;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface IconProvider {
    Drawable getIcon(Context context);
}
