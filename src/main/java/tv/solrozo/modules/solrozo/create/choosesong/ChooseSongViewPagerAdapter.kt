/*
 * Supplies the chooser's three pages: history at 0, online at 1 and import at 2. Each page is
 * built through NavigatableFragment from its fragment class and a fresh set of default arguments
 * serialized to JSON.
 */
package tv.solrozo.modules.solrozo.create.choosesong

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.solrozo.create.choosesong.history.ChooseSongHistoryArguments
import tv.solrozo.modules.solrozo.create.choosesong.history.ChooseSongHistoryFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportArguments
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportFragment
import tv.solrozo.modules.solrozo.create.choosesong.online.ChooseSongOnlineArguments
import tv.solrozo.modules.solrozo.create.choosesong.online.ChooseSongOnlineFragment

class ChooseSongViewPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // Fixed at three; ChooseSongFragment's page indices 1 and 2 depend on this order.
        return 3
    }

    /**
     * Can be called again whenever a page has to be recreated, so each call builds a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val arguments = ChooseSongHistoryArguments()
                // The !! throws if newInstance returns null, so a failed creation fails loudly
                // instead of yielding no page.
                NavigatableFragment.newInstance(
                    ChooseSongHistoryFragment::class.java,
                    arguments.toJsonString()
                )!!
            }

            1 -> {
                val arguments = ChooseSongOnlineArguments()
                NavigatableFragment.newInstance(
                    ChooseSongOnlineFragment::class.java,
                    arguments.toJsonString()
                )!!
            }

            else -> {
                // Only position 2 reaches this branch, because the item count is three.
                val arguments = ChooseSongImportArguments()
                NavigatableFragment.newInstance(
                    ChooseSongImportFragment::class.java,
                    arguments.toJsonString()
                )!!
            }
        }
    }
}
