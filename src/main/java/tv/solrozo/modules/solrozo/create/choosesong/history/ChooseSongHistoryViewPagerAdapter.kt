/*
 * Maps the four pager positions to song types. Each position gets a child fragment built through
 * NavigatableFragment, with the type passed as JSON arguments.
 */
package tv.solrozo.modules.solrozo.create.choosesong.history

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

class ChooseSongHistoryViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 4
    }

    /**
     * Position 0 is Song, 1 is Essay, and 2 is CopyWriting. The else branch gives Poetry, which
     * with a count of 4 only ever covers position 3.
     */
    override fun createFragment(position: Int): Fragment {
        val type: MVOnlineSongType
        when (position) {
            0 -> {
                type = MVOnlineSongType.Song
            }
            1 -> {
                type = MVOnlineSongType.Essay
            }
            2 -> {
                type = MVOnlineSongType.CopyWriting
            }
            else -> {
                type = MVOnlineSongType.Poetry
            }
        }
        // The `!!` throws if newInstance returns null.
        return NavigatableFragment.newInstance(ChooseSongHistoryChildFragment::class.java, ChooseSongHistoryChildArguments(type).toJsonString())!!
    }
}
