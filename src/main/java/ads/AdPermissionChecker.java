/*
 * Contract for asking whether a named permission is allowed in a given Context.
 */
package ads;

import android.content.Context;

public interface AdPermissionChecker {
    boolean isAllowed(Context context, String permission);
}
