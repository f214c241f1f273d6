package emoticon

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * The image that replaces one [code] emoticon in a comment, centred on the text line.
 */
class EmoticonSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_CENTER)
