/*
 * Feeds ViewPager2 one fragment per user tab, re-reading the tab list from UserTabs on each access
 * according to showScene. Tab ids double as item ids, so flipping showScene changes which
 * fragments containsItem keeps. Fragments come from ScreenRouter and are cached by tab id.
 */
package tv.solrozo.modules.main.user

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.toJsonString
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.tabs.UserTab
import tv.solrozo.modules.main.tabs.UserTabs
import java.util.HashMap

/**
 * 用户信息的 ViewPager2 的 Adapter
 *
 * @param fragment Fragment
 */
class UserInfoPagerAdapter(fragment: Fragment, private val userId: Int) : FragmentStateAdapter(fragment) {

    /**
     * A plain field: setting it changes tabItems, the item count and the accepted ids at once, but
     * notifies nothing.
     */
    var showScene = false // 是否显示景区

    val tabItems: List<UserTab>
        get() = UserTabs.tabsFor(showScene)

    // 缓存 Fragment 对象
    private val fragmentCache = HashMap<Long, NavigatableFragment>()

    override fun containsItem(itemId: Long): Boolean {
        return tabItems.any { it.id == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val tabItem = tabItems[position]
        val fragment = fragmentCache[tabItem.id]
        if (fragment != null) {
            return fragment
        }
        // Adds userId to the tab's own params map, or to a new map when it has none, and sends the
        // result to the router as JSON; a null fragment from the router throws at the !!.
        val params = tabItem.params ?: HashMap()
        params["userId"] = JsonPrimitive(userId)
        return ScreenRouter.createFragment(tabItem.path, JsonObject(params).toJsonString())!!.also { fragmentCache[tabItem.id] = it }
    }

    override fun getItemCount(): Int {
        return tabItems.size
    }

    /**
     * Item ids are tab ids, the ids that containsItem looks for among the current tabs.
     */
    override fun getItemId(position: Int): Long {
        return tabItems[position].id
    }
}
