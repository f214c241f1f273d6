package tv.solrozo.base

/**
 * Soft-keyboard events from KeyboardHeightWatcher; both default to doing nothing.
 */
interface KeyboardListener {
    fun onKeyboardHeightChanged(height: Int) {}

    fun onKeyboardHide() {}
}
