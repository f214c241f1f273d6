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

    var pagePredicate: PlayItemChecker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The adapter is built once per fragment, so it outlives the view and keeps the current
        // item across view recreation.
        adapter = VideoPlayerViewPagerAdapter(
            screenFragment = this,
            videoArguments = viewModel.videos.value ?: listOf(),
            currentItem = viewModel.arguments.position,
        ) { work, _ ->
            NavigatableFragment.newInstance<RootScreenFragment>(
                viewModel.arguments.childFragmentClass,
                work.createArgumentJsonString()
            )!!.apply {
                // Child key is prefixed with this pager's key
                setNavigationKey(
                    "${this@VideoPlayerViewPagerFragment.getNavigationKey()}-${getNavigationKey()}"
                )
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
        binding.setBinding(ComponentsWorkViewPagerFragmentBinding.inflate(inflater, container, false))
        binding.requireBinding().viewPager.adapter = adapter
        // One page is kept on each side of the visible one.
        binding.requireBinding().viewPager.offscreenPageLimit = 1
        binding.requireBinding().viewPager.isUserInputEnabled = true
        binding.requireBinding().viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Saving is off, so ViewPager2 never restores its own position; onDestroyView stores it in
        // the adapter instead.
        binding.requireBinding().viewPager.isSaveEnabled = false
        binding.requireBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Fires on every scroll frame, so requestMoreVideos may be called many times near
                // the end.
                if (presenter.isNearEnd(position)) {
                    presenter.requestMoreVideos()
                }
            }

            override fun onPageSelected(position: Int) {
                updateNextButtonVisibility(position)
                EventBus.getDefault().post(PagePositionEvent(getNavigationKey(), position))
            }


        })
        // With no position, the adapter's stored current item is checked.
        updateNextButtonVisibility()
        // Restore without animation, so no page-change scroll runs through intermediate pages.
        binding.requireBinding().viewPager.setCurrentItem(adapter.getCurrentItem(),false)
        // Page 0 gets no posted event here; a later item is announced after layout, once the pager
        // has settled.
        if (adapter.getCurrentItem() > 0) {
            binding.requireBinding().viewPager.post(::postPageEvent)
        }
        binding.requireBinding().backButton.setOnClickListener (::onBackClicked)
        binding.requireBinding().moreButton.setOnClickListener (::onNextClicked)
        viewModel.videos.observe(viewLifecycleOwner) { pushVideos(it!!) }
        return binding.requireBinding().root
    }

    override fun onDestroyView() {
        // Save the position before the adapter is detached, so a recreated view returns to the
        // same page.
        adapter.setCurrentItem(binding.requireBinding().viewPager.currentItem)
        // Detaching the adapter keeps the destroyed view from being held by the adapter that
        // outlives it.
        binding.requireBinding().viewPager.adapter = null
        super.onDestroyView()
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onSetupTitle() {
        // The title comes from the scope registry only for scopes that implement PlayerMarker.
        if (PlayerMarker::class.java.isAssignableFrom(viewModel.arguments.scopeClass)) {
            getScreenHost().getScopeRegistry().findTitle(viewModel.arguments.scopeClass)?.let {
                setScreenTitle(it)
            }
        }
        super.onSetupTitle()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadWork(event: PlayerState) {
        updateNextButtonVisibility()
    }

    private fun pushVideos(videos: List<PlayableVideo>) {
        val adapter = binding.requireBinding().viewPager.adapter as VideoPlayerViewPagerAdapter
        adapter.setData(videos)
        adapter.notifyDataSetChanged()
    }

    private fun onBackClicked (view: View){
        navigateBack()
    }

    private fun onNextClicked (view: View) {
        EventBus.getDefault().post(NextVideoEvent(getNavigationKey(), binding.requireBinding().viewPager.currentItem))
    }

    // The more button is hidden when the predicate allows the index, and shown when there is no
    // predicate.
    private fun updateNextButtonVisibility(position: Int? = null) {
        val playNextEnable =
            if (pagePredicate != null)
                pagePredicate!!.canPlayIndex(position?: adapter.getCurrentItem())
            else
                false
        val visible = if (playNextEnable) View.GONE else View.VISIBLE
        binding.requireBinding().moreButton.visibility = visible
    }

    private fun postPageEvent() {
        EventBus.getDefault().post(PagePositionEvent(getNavigationKey(), adapter.getCurrentItem()))
    }
}
