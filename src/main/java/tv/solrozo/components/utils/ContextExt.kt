/*
 * Context helpers that read the clipboard's first item as text and start another installed app's
 * launcher activity.
 */
package tv.solrozo.components.utils

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

/**
 * Returns an empty string when there is no clipboard service, no clip or no text on the first
 * item, or when reading throws.
 */
fun Context.getClipboardText(): String = try {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = clipboard?.primaryClip
    clip?.getItemAt(0)?.text?.toString() ?: ""
} catch (t: Throwable) {
    t.printStackTrace()
    ""
}

fun Context.launchApp(packageName: String) {
    try {
        // A package with no launch intent starts nothing.
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        // NEW_TASK lets a non-activity Context start the activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        startActivity(intent)
    } catch (e: SecurityException) {
    }
}
