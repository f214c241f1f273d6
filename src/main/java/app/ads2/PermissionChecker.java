/*
 * Lets callers ask whether a given context holds a named permission.
 */
package app.ads2;

import android.content.Context;

public interface PermissionChecker {
    boolean hasPermission(Context context, String permission);
}
