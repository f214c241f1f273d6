package tv.solrozo.base.screen

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/**
 * The root view of a screen; it keeps a weak link back to the screen that inflated it.
 */
class ScreenFragmentContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var fragment: WeakReference<BaseScreenFragment<*, *, *>>? = null

    fun setWeakFragment(fragment: WeakReference<BaseScreenFragment<*, *, *>>) {
        this.fragment = fragment
    }

    fun getFragment(): BaseScreenFragment<*, *, *>? = fragment?.get()
}
