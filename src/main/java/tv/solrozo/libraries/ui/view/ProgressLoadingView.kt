package tv.solrozo.libraries.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * A loading view that also shows a progress (0.0 to 1.0) and a title.
 */
abstract class ProgressLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : BaseLoadingView(context, attrs, defStyleAttr, defStyleRes) {

    abstract var progress: Double

    abstract var text: String

    /**
     * Dims what lies under the view.
     */
    fun applyDimBackground() {
        setBackgroundColor(Color.argb(0x80, 0, 0, 0))
    }
}
