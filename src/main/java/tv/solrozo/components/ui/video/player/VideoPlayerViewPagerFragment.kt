/*
 * Shows a vertical, swipeable pager of videos in which each page is a child screen built from the
 * arguments' child fragment class and that video's argument JSON. The adapter is created once in
 * onCreate from the view model's list and start position. It outlives each view: onDestroyView
 * stores the current page in it, and onCreateContentView reattaches it and jumps back to that
 * page. Scrolling near the end asks the presenter for more, and the result returns through the
 * view model's videos LiveData into pushVideos. Page selections and more-button taps go out over
 * EventBus tagged with screenTag, which onSetupTitle sets before any event is posted.
 */
package tv.solrozo.components.ui.video.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.databinding.ComponentsWorkViewPagerFragmentBinding
import tv.solrozo.libraries.navigation.NavigatableFragment

class VideoPlayerViewPagerFragment
    : BaseScreenFragment<VideoPlayerViewPagerArguments, VideoPlayerViewPagerViewModel, VideoPlayerViewPagerPresenter>() {

    private val binding = ViewBindingHolder<ComponentsWorkViewPagerFragmentBinding>(this)

    lateinit var adapter: VideoPlayerViewPagerAdapter

    private var itemDeletePolicy: ItemDeletePolicy? = null

    fun setItemDeletePolicy(policy: ItemDeletePolicy?) {
        itemDeletePolicy = policy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSetupTitle()
        EventBus.getDefault().register(this)
        // Built per fragment rather than per view, so the page saved into it by onDestroyView is
        // still there when the view is recreated; the lambda makes each page's screen from the
        // work's argument JSON.
        adapter = VideoPlayerViewPagerAdapter(
            this,
            getViewModel().videos.value ?: listOf(),
            getViewModel().arguments.position,
        ) { work, _ ->
            (NavigatableFragment.newInstance(
                getViewModel().arguments.childFragmentClass,
                work.createArgumentJsonString()
            ) as RootScreenFragment).apply {
                // Child key is prefixed with this pager's key
                screenTag = "${this@VideoPlayerViewPagerFragment.screenTag}-${screenTag}"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.set(ComponentsWorkViewPagerFragmentBinding.inflate(inflater, container, false))
        binding.binding.videoViewPager.adapter = adapter
        binding.binding.videoViewPager.offscreenPageLimit = 1
        binding.binding.videoViewPager.isUserInputEnabled = true
        binding.binding.videoViewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // With state saving off, the pager does not restore its own position; the position comes
        // only from the adapter through setCurrentItem below.
        binding.binding.videoViewPager.isSaveEnabled = false
        binding.binding.videoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Called for every scroll frame, so the request repeats on each frame while the
                // position is within the last four pages of the current list.
                if (presenter.isNearEnd(position)) {
                    presenter.requestMoreVideos()
                }
            }

            override fun onPageSelected(position: Int) {
                updateNextButtonVisibility(position)
                // Subscribers receive this pager's screenTag together with the selected index.
                EventBus.getDefault().post(WorkViewPagerSelectEvent((screenTag ?: ""), position))
            }


        })
        updateNextButtonVisibility()
        binding.binding.videoViewPager.setCurrentItem(adapter.getCurrentItem(),false)
        // For a start position above zero, the select event is posted on a later main-thread pass,
        // after the view is attached.
        if (adapter.getCurrentItem() > 0) {
            binding.binding.videoViewPager.post(::postPageEvent)
        }
        binding.binding.backButton.setOnClickListener (::onBackClicked)
        binding.binding.moreButton.setOnClickListener (::onNextClicked)
        // The observer also fires at once if a value is already set; the non-null assertion relies
        // on the presenter having seeded the list.
        getViewModel().videos.observe(viewLifecycleOwner) { pushVideos(it!!) }
        return binding.binding.root
    }

    override fun onDestroyView() {
        // Saves the page before the adapter is detached so the next view can restore it; clearing
        // the adapter lets the pager release its pages.
        adapter.setCurrentItem(binding.binding.videoViewPager.currentItem)
        binding.binding.videoViewPager.adapter = null
        super.onDestroyView()
    }

    override fun isInsetsHandled(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    private fun onSetupTitle() {
        // The tag comes from the scope registry only for scopes that implement PlayerMarker.
        if (PlayerMarker::class.java.isAssignableFrom(getViewModel().arguments.scopeClass)) {
            // A null scope id leaves screenTag unchanged.
            scopedDataStoreManager.scopeRegistry().findScopeId(getViewModel().arguments.scopeClass)?.let {
                screenTag = it
            }
        }
    }

    // Delivered on the main thread for each posted PlayerState; this works only while the
    // registration made in onCreate is active.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadWork(event: PlayerState) {
        updateNextButtonVisibility()
    }

    private fun pushVideos(videos: List<ArgumentSource>) {
        val adapter = binding.binding.videoViewPager.adapter as VideoPlayerViewPagerAdapter
        adapter.setItems(videos)
        adapter.notifyDataSetChanged()
    }

    private fun onBackClicked (view: View){
        screenNavigator?.pop()
    }

    private fun onNextClicked (view: View) {
        EventBus.getDefault().post(MoreButtonClickEvent((screenTag ?: ""), binding.binding.videoViewPager.currentItem))
    }

    // A null position falls back to the adapter's stored item; when canDelete returns true the
    // more button is hidden, and with no policy it stays visible.
    private fun updateNextButtonVisibility(position: Int? = null) {
        val playNextEnable =
            if (itemDeletePolicy != null)
                itemDeletePolicy!!.canDelete(position?: adapter.getCurrentItem())
            else
                false
        val visible = if (playNextEnable) View.GONE else View.VISIBLE
        binding.binding.moreButton.visibility = visible
    }

    // Sends the same event as onPageSelected, but for the adapter's stored item.
    private fun postPageEvent() {
        EventBus.getDefault().post(WorkViewPagerSelectEvent((screenTag ?: ""), adapter.getCurrentItem()))
    }
}
