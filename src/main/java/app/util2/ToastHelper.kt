/*
 * Shows long toasts from any thread by posting them to a handler on the main looper. showError
 * sends Displayable errors to their own message and all other errors to a fixed generic text. A
 * Displayable with a null message shows nothing.
 */
package app.util2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import tv.solrozo.base.utils.Displayable

object ToastHelper {

    @JvmStatic
    val instance: ToastHelper
        get() = this

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Bound to the main looper whichever thread first touches the object.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showDisplayable(context: Context, displayable: Displayable) {
        displayable.displayMessage?.let { postToast(context, it) }
    }

    fun postToast(context: Context, message: String) {
        mainHandler.post {
            showToast(context, message)
        }
    }

    fun showError(context: Context, e: Throwable) {
        // Only Displayable errors show their own message; all others get a generic
        // text.
        if (e is Displayable) showDisplayable(context, e) else postToast(context, "出错了，请稍后再试")
    }
}
