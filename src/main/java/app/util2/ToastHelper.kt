package app.util2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastHelper {

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Toasts are posted to the main looper so callers may be on any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showDisplayable(context: Context, displayable: MaterialCollectedEvent) {
        // A null message shows nothing.
        displayable.displayMessage?.let { postToast(context, it) }
    }

    fun postToast(context: Context, message: String) {
        mainHandler.post {
            showToast(context, message)
        }
    }

    fun showError(context: Context, e: Throwable) {
        // Only MaterialCollectedEvent errors show their own message; all others get a generic
        // text.
        if (e is MaterialCollectedEvent) showDisplayable(context, e) else postToast(context, "出错了，请稍后再试")
    }
}
