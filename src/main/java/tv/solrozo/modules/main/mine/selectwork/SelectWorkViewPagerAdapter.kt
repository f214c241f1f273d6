/*
 * Supplies the two pages of the select-work pager, each a SelectWorkChildFragment built with its
 * work type serialized as JSON arguments. Page 0 lists MV works and any other position lists KG
 * works. Both pages get the shared listener, so their counts reach the host's tab bar.
 */
package tv.solrozo.modules.main.mine.selectwork

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.libraries.navigation.NavigatableFragment

class SelectWorkViewPagerAdapter(fragment: Fragment, private val childDelegate: WorkTypeSelectListener) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            return (NavigatableFragment.newInstance(SelectWorkChildFragment::class.java, SelectWorkChildArguments(ActivityWorkType.MV).toJsonString()) as SelectWorkChildFragment).apply {
                selectListener = childDelegate
            }
        } else {
            return (NavigatableFragment.newInstance(SelectWorkChildFragment::class.java, SelectWorkChildArguments(ActivityWorkType.KG).toJsonString()) as SelectWorkChildFragment).apply {
                selectListener = childDelegate
            }
        }
    }
}
