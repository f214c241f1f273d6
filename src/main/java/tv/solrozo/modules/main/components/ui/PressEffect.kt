package tv.solrozo.modules.main.components.ui

import android.view.MotionEvent
import android.view.View

/**
 * Dims the view while a finger is down on it; the touch is not consumed, so clicks still fire.
 * Stands for the decompiled uikit.addPressEffect / o8.setDownAlphaAnimation (framework publishes
 * no press-effect helper).
 */
internal fun View.addPressEffect() {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        false
    }
}
