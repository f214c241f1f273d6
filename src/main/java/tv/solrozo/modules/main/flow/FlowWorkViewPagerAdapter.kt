/*
 * Supplies a ViewPager2 with one FlowSingleWorkFragment per FlowWork in data, passing each its
 * work, position and tab name as JSON arguments.
 */
package tv.solrozo.modules.main.flow

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.libraries.navigation.NavigatableFragment

/**
 * Flow 内的 ViewPager, 用于展示每一个需要观看的视频。
 */
class FlowWorkViewPagerAdapter(
    private val fragment: NavigatableFragment,
    private val tabName: String,

    internal var data: List<FlowWork>,
) : FragmentStateAdapter(fragment) {

    internal var currentPosition = 0

    /**
     * 获取 Fragment
     *
     * @param position 位置
     */
    override fun createFragment(position: Int): Fragment {
        // Fragments are built fresh on every call, with no cache; the !! and cast throw if
        // newInstance returns null or another type.
        val work = data[position]

        // FlowSingleWorkFragment
        return NavigatableFragment.newInstance(
            FlowSingleWorkFragment::class.java,
            FlowSingleWorkArguments(work, position, tabName).toJsonString()
        )!! as FlowSingleWorkFragment
    }

    /**
     * 获取 Fragment 的数量
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
