/*
 * Loading-indicator state: visibility plus text styling, defaulting to black, bold, empty text.
 */
package tv.solrozo.base

import android.graphics.Color

class LoadingEvent(val isVisible: Boolean, val color: Int = Color.BLACK, val isBold: Boolean = true, val text: String = "")
