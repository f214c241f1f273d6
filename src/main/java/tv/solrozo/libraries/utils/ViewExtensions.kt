@file:JvmName("ViewExtensions")

package tv.solrozo.libraries.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips the view to a rounded rectangle of the given radius in px.
 */
fun setRoundedCorners(view: View, radius: Int) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    view.clipToOutline = true
}

/**
 * Click listener that ignores a click coming within intervalMs of the last one it let through.
 */
fun View.onClick(intervalMs: Long = 500L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - last >= intervalMs) {
            last = now
            action(it)
        }
    }
}
