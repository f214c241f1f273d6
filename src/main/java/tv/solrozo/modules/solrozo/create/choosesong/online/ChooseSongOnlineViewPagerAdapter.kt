/*
 * Feeds a ViewPager2 four pages, one ChooseSongOnlineChildFragment per MVOnlineSongType, each
 * given the same search flag, title and artist as JSON arguments.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

class ChooseSongOnlineViewPagerAdapter(
    fragment: Fragment,
    val isSearch: Boolean,
    val searchTitle: String?,
    val searchArtist: String?
) : FragmentStateAdapter(fragment) {
    /**
     * Four pages match positions 0 to 3 in createFragment; a larger count would only repeat
     * Poetry.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        val type = when (position) {
            0 -> MVOnlineSongType.Song
            1 -> MVOnlineSongType.Essay
            2 -> MVOnlineSongType.CopyWriting
            else -> MVOnlineSongType.Poetry
        }
        // The !! turns a null result into a NullPointerException.
        return NavigatableFragment.newInstance(
            ChooseSongOnlineChildFragment::class.java,
            ChooseSongOnlineChildArguments(
                type,
                isSearch,
                searchTitle,
                searchArtist
            ).toJsonString()
        )!!
    }
}
