/*
 * Hosts the screen for picking a work to enter into an activity: a two-tab bar over a ViewPager2
 * whose pages list MV and KG works. Tab clicks move the pager, pager scrolling moves the tab
 * indicator, and each child page reports its item count through onWorkTypeSelected to relabel its
 * tab.
 */
package tv.solrozo.modules.main.mine.selectwork

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainMineSelectWorkFragmentBinding

class SelectWorkFragment : NoneArgumentsScreenFragment<SelectWorkViewModel, SelectWorkPresenter>(), WorkTypeSelectListener {
    private val viewBinder = ViewBindingHolder<MainMineSelectWorkFragmentBinding>(this)

    // (the decompiled showsBackButton() hook has no counterpart in BaseScreenFragment)

    override fun onWorkTypeSelected(count: Int, workType: ActivityWorkType) {
        // Only MV relabels the works tab, and every other type goes to the K歌 tab; for example,
        // count 5 with MV gives 作品(5). bindingOrNull makes the update a no-op when no binding is
        // held.
        when (workType) {
            ActivityWorkType.MV -> {
                viewBinder.bindingOrNull?.selectWorkTabBar?.mvTab?.text = "作品($count)"
            }

            else -> {
                viewBinder.bindingOrNull?.selectWorkTabBar?.kgTab?.text = "K歌($count)"
            }
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle("请选择报名作品")

        viewBinder.set(MainMineSelectWorkFragmentBinding.inflate(inflater, container, false))
        // Tab indices 0 and 1 match the adapter's page order, MV first and then KG.
        viewBinder.binding.selectWorkTabBar.mvTab.setOnClickListener {
            viewBinder.binding.selectWorkViewPager2.setCurrentItem(0)
        }
        viewBinder.binding.selectWorkTabBar.kgTab.setOnClickListener {
            viewBinder.binding.selectWorkViewPager2.setCurrentItem(1)
        }
        // The fragment is passed both as the adapter's host and as the listener that its child
        // pages report to.
        viewBinder.binding.selectWorkViewPager2.adapter = SelectWorkViewPagerAdapter(this, this)
        // Position plus offset gives a fractional index, so the indicator slides instead of
        // jumping; halfway from page 0 to page 1 is 0.5.
        viewBinder.binding.selectWorkViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the tab indicator along with the pager scroll
                viewBinder.binding.selectWorkTabBar.setTabIndex(position + positionOffset)
            }
        })

        return viewBinder.binding.root
    }
}
