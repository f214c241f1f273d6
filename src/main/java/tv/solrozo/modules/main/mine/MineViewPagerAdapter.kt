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

    /**
     * Tab ids act as stable item ids, so they must be unique across tabs.
     */
    override fun getItemId(position: Int): Long {
        return tabs[position].id
    }

    /**
     * Only ids already created are reported as present, so ids of unvisited tabs count as absent.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragmentCache.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        // Reuses the cached fragment for a tab id; a null from the router fails with an exception
        // here.
        return fragmentCache[tab.id] ?: ScreenRouter.createFragment(tab.path, tab.arguments)!!.apply {
            fragmentCache[tab.id] = this
        }
    }
}
