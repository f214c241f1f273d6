/*
 * Supplies ViewPager2 with one fragment per MineTab, using each tab's id as the item id, so
 * getItemId and containsItem agree when the pager keeps or drops fragments. createFragment builds
 * the screen through ScreenRouter from the tab's path and arguments and stores it in
 * fragmentCache, so a repeated request for the same id returns the stored instance.
 */
package tv.solrozo.modules.main.mine

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.tabs.MineTab

class MineViewPagerAdapter(fragment: Fragment, private val tabs: List<MineTab>) : FragmentStateAdapter(fragment) {
    private val fragmentCache = HashMap<Long, NavigatableFragment>()

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemId(position: Int): Long {
        return tabs[position].id
    }

    /**
     * An id is reported as present when any current tab carries it, whether or not it was created yet.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { it.id == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        // A null from ScreenRouter throws here instead of returning.
        return fragmentCache[tab.id] ?: ScreenRouter.createFragment(tab.path, tab.arguments)!!.apply {
            fragmentCache[tab.id] = this
        }
    }
}
