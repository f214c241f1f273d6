/*
 * Hosts the song chooser: a three-page pager kept in step with a tab bar, plus event handling that
 * moves between pages. Scrolling the pager moves the tab indicator, and tapping a tab moves the
 * pager. Events from the EventBus either jump to the import page, or switch to the online page and
 * then open a separate online search screen. The subscription lasts from onCreate to onDestroy.
 */
package tv.solrozo.modules.solrozo.create.choosesong

import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.R
import tv.solrozo.modules.solrozo.create.choosesong.import_.SongLinkChangedEvent
import tv.solrozo.modules.solrozo.create.choosesong.online.ChooseSongOnlineSearchArguments
import tv.solrozo.modules.solrozo.create.choosesong.online.ChooseSongOnlineSearchFragment
import tv.solrozo.modules.solrozo.create.choosesong.utils.SongSearchEvent
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongFragmentBinding
import tv.solrozo.renderer.Renderer

class ChooseSongFragment :
    BaseScreenFragment<ChooseSongArguments, ChooseSongViewModel, ChooseSongPresenter>() {
    private val viewBinding = ViewBindingHolder<SolrozoCreateMvChooseSongFragmentBinding>(this)

    override fun isCacheable(): Boolean = false

    override fun shouldHideSystemUi(): Boolean = false

    override fun isInsetsHandled(): Boolean = true

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding.set(
            SolrozoCreateMvChooseSongFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )
        val binding = viewBinding.binding

        // The top bar gets a back icon only when this screen is not the first in its stack.
        if (!firstInStack) {
            binding.topBar.setLeftIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ui_navigation_bar_back_white))
            binding.topBar.setLeftIconOnClickListener { isFullScreen() }
        }

        binding.viewPager.apply {
            adapter = ChooseSongViewPagerAdapter(this@ChooseSongFragment)
            // With three pages, a limit of 3 keeps every non-visible page alive instead of
            // recreating it.
            offscreenPageLimit = 3
            isUserInputEnabled = true
            // Starts on page 1, the online page, with no animation.
            setCurrentItem(1, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Passes a fractional index so the indicator follows the drag; for example,
                    // page 0 scrolled halfway gives 0.5.
                    binding.tabbar.setTabIndex(position + positionOffset)
                }

                override fun onPageSelected(position: Int) {
                }
            })
        }
        // Tab i maps to page i, so the tab order must match the adapter's page order.
        binding.tabbar.tabs.forEachIndexed { i, tab ->
            tab.setOnClickListener {
                binding.viewPager.setCurrentItem(i, true)
            }
        }

        return viewBinding.binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Renderer.setup()
        super.onCreate(savedInstanceState)
        // Must stay paired with the unregister in onDestroy; the two subscriber methods below
        // receive events only while registered.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSongLinkEvent(event: SongLinkChangedEvent) {
        runWhenResumed {
            showImportPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchOnlineSongEvent(event: SongSearchEvent) {
        runWhenResumed {
           openOnlineSearch(event)
        }
    }

    private fun showImportPage() {
        // Does nothing if the view no longer exists; page 2 is the import page.
        viewBinding.bindingOrNull?.apply {
            viewPager.setCurrentItem(2, true)
        }
    }

    private fun openOnlineSearch(event: SongSearchEvent){
        viewBinding.bindingOrNull?.apply {
            viewPager.setCurrentItem(1, true)
        }
        // Skipped when there is no navigator; the event's keyword and type become the arguments of
        // the search screen.
        screenNavigator?.openWithArguments(
            ChooseSongOnlineSearchFragment::class.java,
            ChooseSongOnlineSearchArguments(event.keyword,event.type),
            true
        )
    }

}
