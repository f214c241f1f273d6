/*
 * Shows a short toast, first cancelling the previous one if it is still reachable, so quick
 * repeated calls replace the message instead of queueing it.
 */
package com.adsdk.core;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class ToastUtils {
    /**
     * A weak reference lets a finished toast be collected; get then returns null and nothing is
     * cancelled.
     */
    private static WeakReference<Toast> lastToast = new WeakReference<>(null);

    public static void showToast(Context context, String message) {
        // The application context keeps the toast from holding the caller's context, such as an
        // Activity.
        Context appContext = context.getApplicationContext();
        Toast anotherToast = lastToast.get();
        if (anotherToast != null) {
            anotherToast.cancel();
        }
        Toast newToast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
        newToast.show();
        lastToast = new WeakReference<>(newToast);
    }
}
