/*
 * Builds the song-choosing screen: a search bar that opens the search screen, and a tabbed
 * ViewPager2 with one child page per song tag. The view model's songsLiveData drives the pager.
 * The presenter's requestSongTags, called after the observer is attached, later posts the fetched
 * tags. The adapter and tab mediator read the list from the LiveData each time they are called
 * rather than keeping a copy, so notifying the adapter is enough to show a new list.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryChooseSongBinding
import tv.solrozo.libraries.utils.onClick

class ChooseGallerySongFragment :
  BaseScreenFragment<ChooseGallerySongArguments, ChooseGallerySongViewModel, ChooseGallerySongPresenter>(), FragmentBehavior {
  private val viewBinder = ViewBindingHolder<SolrozoGalleryChooseSongBinding>(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun shouldHideSystemUi(): Boolean = false

  override fun isCacheable(): Boolean = false

  /**
   * The navigation bar below is set to the same colour, so the bar and the page background match.
   */
  override fun getBackgroundColorOverride(): Int? = Color.parseColor("#0D0D13")

  override fun onCreateContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    setTitle("选择音乐")
    getNavigationBar().applyDarkStyle()
    getNavigationBar().setBackgroundColor(Color.parseColor("#0D0D13"))

    viewBinder.set(SolrozoGalleryChooseSongBinding.inflate(inflater, container, false))
    viewBinder.binding.searchLayout.onClick {
      screenNavigator?.openWithArguments(
        SearchGallerySongFragment::class.java,
        SearchGallerySongArguments(),
      )
    }

    // The first emission builds the adapter and mediator; a later one (the tags' answer) only
    // notifies the adapter, so the pages made so far stay (a song tapped on "推荐" goes on to its
    // lyrics) and the mediator redoes the tabs.
    getViewModel().songsLiveData.observe(viewLifecycleOwner) {
      // `adapter` is only null on the first emission. That first emission is the view model's
      // initial one-tag list.
      viewBinder.binding.viewPager.adapter?.run { notifyDataSetChanged(); return@observe }
      viewBinder.binding.viewPager.adapter =
        object : FragmentStateAdapter(this@ChooseGallerySongFragment) {
          override fun getItemCount(): Int {
            // A null value gives zero pages.
            return getViewModel().songsLiveData.value?.size ?: 0
          }

          override fun createFragment(position: Int): Fragment {
            // If the list is null, or the new instance is not a ChooseGallerySongChildFragment, an
            // empty Fragment is used. A position past the end of the list throws.
            return getViewModel().songsLiveData.value?.get(position)?.let {
              NavigatableFragment.newInstance(
                ChooseGallerySongChildFragment::class.java,
                ChooseGallerySongChildArguments(it, null).toJsonString(),
              ) as ChooseGallerySongChildFragment?
            } ?: Fragment()
          }
        }

      // Tab titles come from the same list as the pages, so tab N and page N always name the same
      // tag; a null list gives empty titles.
      TabLayoutMediator(viewBinder.binding.tabLayout, viewBinder.binding.viewPager) { tab, position ->
        tab.text = getViewModel().songsLiveData.value?.get(position)?.name ?: ""
      }.attach()
    }

    // The request runs after the observer is registered, so the fetched list replaces the initial
    // one through the notify branch above.
    presenter.requestSongTags()
    return viewBinder.binding.root
  }
}
