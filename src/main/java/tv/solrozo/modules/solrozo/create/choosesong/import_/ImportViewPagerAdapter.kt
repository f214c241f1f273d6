/*
 * Provides three fixed pages in this order: link import, video import and song import.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.libraries.navigation.NavigatableFragment

class ImportViewPagerAdapter(val fragment: ChooseSongImportFragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Only the link page receives arguments, serialized with toJsonString; !! throws if
            // newInstance returns null.
            0 -> NavigatableFragment.newInstance(ChooseSongImportLinkFragment::class.java, ChooseSongImportLinkArguments().toJsonString())!!
            1 -> NavigatableFragment.newInstance(ChooseSongImportVideoFragment::class.java)!!
            else -> NavigatableFragment.newInstance(ChooseSongImportSongFragment::class.java)!!
        }
    }
}
