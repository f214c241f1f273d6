/*
 * Checks a permission for this process's pid and uid; a null context counts as not granted. The
 * private constructor blocks instances.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionUtils2 {
    private PermissionUtils2() {
    }


    private static boolean hasPermission(Context context, String permission) {
        if (context == null) return false;
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) ==
                PackageManager.PERMISSION_GRANTED;
    }

}
