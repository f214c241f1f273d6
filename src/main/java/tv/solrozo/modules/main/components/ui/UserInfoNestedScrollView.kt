package tv.solrozo.modules.main.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class UserInfoNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {
    /**
     * After super, any upward dy left over is also applied to this view's own scroll. Only the distance
     * actually moved is added to consumed, so at the content end the rest passes on.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)

        if (dy > 0) {
            val scrollBefore = scrollY
            scrollBy(0, dy - consumed[1])
            consumed[1] += scrollY - scrollBefore
        }
    }
}
