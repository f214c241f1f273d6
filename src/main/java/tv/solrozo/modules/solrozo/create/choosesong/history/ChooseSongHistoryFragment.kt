/*
 * Shows recent-creation imports as a four-page pager with a tab bar that stays in step with it.
 * Swiping moves the tab indicator, and tapping a tab scrolls the pager to the matching page. The
 * adapter builds one child page per song type.
 */
package tv.solrozo.modules.solrozo.create.choosesong.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongHistoryFragmentBinding

/**
 * 从最近制作中导入歌曲。
 */
class ChooseSongHistoryFragment : BaseScreenFragment<ChooseSongHistoryArguments, BaseViewModel<ChooseSongHistoryArguments>, ChooseSongHistoryPresenter>() {

    private val bindingHolder = ViewBindingHolder<SolrozoCreateMvChooseSongHistoryFragmentBinding>(this)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set in the holder first, because every later line reads it through
        // bindingHolder.binding.
        bindingHolder.set(SolrozoCreateMvChooseSongHistoryFragmentBinding.inflate(inflater, container, false))

        bindingHolder.binding.historyViewPager2.apply {
            adapter = ChooseSongHistoryViewPagerAdapter(this@ChooseSongHistoryFragment)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Adding the offset gives a fractional index, so the indicator follows the
                    // finger. For example, a swipe halfway from page 1 to page 2 passes 1.5.
                    bindingHolder.binding.historyTabbar.setTabIndex(position + positionOffset)
                }
            })
        }
        // Tab i maps to pager item i, so the tab order must match the adapter's position-to-type
        // order.
        bindingHolder.binding.historyTabbar.tabs.forEachIndexed { i, view ->
            view.setOnClickListener {
                bindingHolder.binding.historyViewPager2.setCurrentItem(i, true)
            }
        }
        return bindingHolder.binding.root
    }

    override fun isPopGestureEnabled(): Boolean {
        return false
    }
}
