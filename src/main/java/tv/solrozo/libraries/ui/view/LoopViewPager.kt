package tv.solrozo.libraries.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * A banner pager that, while looping is on and started, moves to the next page every interval
 * and wraps from the last page to the first.
 */
class LoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewPager2 = ViewPager2(context)

    var interval: Long = 3000L

    private var autoPlayEnabled = true
    private var looping = false

    private val next = object : Runnable {
        override fun run() {
            val count = viewPager2.adapter?.itemCount ?: 0
            if (count > 1) {
                viewPager2.currentItem = (viewPager2.currentItem + 1) % count
            }
            postDelayed(this, interval)
        }
    }

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlayEnabled = enabled
        if (!enabled) stopLoop()
    }

    fun startLoop() {
        removeCallbacks(next)
        if (autoPlayEnabled) {
            looping = true
            postDelayed(next, interval)
        }
    }

    fun stopLoop() {
        looping = false
        removeCallbacks(next)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (looping) startLoop()
    }
}
