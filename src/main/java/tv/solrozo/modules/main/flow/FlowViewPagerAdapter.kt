/*
 * Supplies a ViewPager2 with one fragment per FlowTab, keeping created fragments in a map keyed by
 * tab id that the caller passes in and can read. Item ids and containsItem use that same key, and
 * createFragment reuses a cached fragment or builds and stores one.
 */
package tv.solrozo.modules.main.flow

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.tabs.FlowTab

/**
 * Flow 的 ViewPagerAdapter
 */
class FlowViewPagerAdapter(
    private val fragment: Fragment,
    private var fragmentTabs: List<FlowTab>,
    val createdFragments: HashMap<Long, NavigatableFragment>,
) : FragmentStateAdapter(fragment) {

    /**
     * 之前选中的 Position
     */
    internal var selectedPosition: Int? = null

    /**
     * 获取指定位置的 ID
     *
     * @param position 位置
     */
    override fun getItemId(position: Int): Long {
        // Ids come from the tab, so two tabs sharing an id would share one cached fragment.
        return fragmentTabs[position].id
    }

    /**
     * 是否包含某项 ID
     *
     * @param itemId 要查询的 ID
     */
    override fun containsItem(itemId: Long): Boolean =
        createdFragments.containsKey(itemId)

    /**
     * 创建 Fragment，已创建过的会被复用
     *
     * @param position 位置
     */
    override fun createFragment(position: Int): Fragment {
        val fragmentTab = fragmentTabs[position]

        // On a miss the router builds the fragment; the !! throws if it returns null.
        return createdFragments.getOrElse(fragmentTab.id) {
            // 新创建的
            val newFragment =
                ScreenRouter.createFragment(fragmentTab.path, fragmentTab.arguments)!!
            createdFragments[fragmentTab.id] = newFragment
            newFragment
        }
    }

    /**
     * 获取 Fragment 的数量
     */
    override fun getItemCount(): Int {
        return fragmentTabs.count()
    }
}
