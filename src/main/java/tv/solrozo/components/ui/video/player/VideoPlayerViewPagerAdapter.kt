/*
 * Supplies ViewPager2 pages by passing each ArgumentSource in items and its position to a
 * caller-given block. currentItem is only stored and read back here and plays no part in choosing
 * pages.
 */
package tv.solrozo.components.ui.video.player

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.libraries.navigation.NavigatableFragment

class VideoPlayerViewPagerAdapter(fragment: NavigatableFragment, data: List<ArgumentSource>, private var currentItem: Int,
    private val createFragmentBlock: (item: ArgumentSource, position: Int) -> Fragment) : FragmentStateAdapter(fragment) {
    private var items: List<ArgumentSource> = data

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        return createFragmentBlock(item, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only swaps the list reference, since this method calls no notify method itself.
     */
    fun setItems(items: List<ArgumentSource>) {
        this.items = items
    }

    fun setCurrentItem(currentItem: Int) {
        this.currentItem = currentItem
    }

    fun getCurrentItem(): Int {
        return currentItem
    }
}
