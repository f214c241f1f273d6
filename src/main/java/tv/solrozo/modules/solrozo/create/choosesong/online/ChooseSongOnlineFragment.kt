/*
 * Builds the online song-choosing screen: a clickable search entry, a ViewPager2 of pages whose
 * tab bar follows the scroll, and a looping banner carousel fed by the view model's liveData. When
 * the content view is created, the fragment observes liveData and either renders the list already
 * held there or asks the presenter to load one. refreshBannerUI rebuilds the banner adapter and
 * page indicators, then restores the page saved in bannerPosition. The loop stops on pause and
 * restarts on resume only when there are at least two banners.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.solrozo.course.StudyCourseArguments
import tv.solrozo.modules.solrozo.course.StudyCourseFragment
import tv.solrozo.modules.solrozo.create.choosesong.utils.CourseUtils
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongOnlineFragmentBinding

class ChooseSongOnlineFragment :
    BaseScreenFragment<ChooseSongOnlineArguments, ChooseSongOnlineViewModel, ChooseSongOnlinePresenter>() {

    /**
     * The page-change callbacks, onPause and onResume check isBound first, because they may run
     * while no view is bound.
     */
    private val binding = ViewBindingHolder<SolrozoCreateMvChooseSongOnlineFragmentBinding>(this)
    val isBackEnabled: Boolean
        get() = false

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.set(SolrozoCreateMvChooseSongOnlineFragmentBinding.inflate(inflater, container, false))
        binding.binding.searchContainer.let { container ->
            container.isFocusable = true
            container.isClickable = true
            container.setOnClickListener(::onSearchClick)
        }
        binding.binding.chooseSongOnlineViewpager2.let { container ->
            container.adapter = ChooseSongOnlineViewPagerAdapter(this, false, null, null)
            container.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    if (binding.isBound) {
                        // position plus offset gives a fractional tab index, so dragging from page
                        // 1 halfway toward page 2 passes 1.5 and the tab indicator slides with the
                        // finger.
                        binding.binding.chooseSongOnlineTabbar.setTabIndex(position + positionOffset)
                    }
                }
            })
        }
        binding.binding.chooseSongOnlineTabbar.tabs.forEachIndexed { index, button ->
            button.setOnClickListener { onTabClick(index, it) }
        }

        getViewModel()
            .liveData
            .observe(viewLifecycleOwner) { refreshBannerUI(it) }
        // Only a null value starts a network load; the empty list posted after a failed load is
        // non-null, so it does not trigger another request.
        val oldBannerList = getViewModel().liveData.value
        if (oldBannerList != null) {
            refreshBannerUI(oldBannerList)
        } else {
            presenter.loadBannerData()
        }
        return binding.binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        if (binding.isBound) {
            binding.binding.chooseSongBannerViewPager.stopLoop()
        }
    }

    override fun onResume() {
        super.onResume()
        // The loop runs only for two or more banners, matching the auto-play rule in
        // refreshBannerUI.
        if (getViewModel().liveData.value?.size?.let { it > 1 } == true
            && binding.isBound) {
            binding.binding.chooseSongBannerViewPager.startLoop()
        }
    }

    private fun refreshBannerUI(newList: List<ChooseSongBanner>) {
        // The loop is stopped before the rebuild. An empty list stops here and leaves the banner's
        // size and visibility as they were.
        binding.binding.chooseSongBannerViewPager.stopLoop()
        if (newList.isEmpty()) {
            return
        }
        // Banner keeps a 450:83 ratio over the screen width minus 16dp padding on each side
        val lp = binding.binding.chooseSongBannerViewPager.layoutParams
        // Integer math: a 1080px-wide screen where 16dp is 48px gives (1080 - 96) * 83 / 450 =
        // 181px.
        lp.height =
            (DisplayUtils.getScreenSize(requireActivity()).width - DisplayUtils.dpToPx(
                BaseApplication.instance, 16f
            ) * 2) * 83 / 450
        binding.binding.chooseSongBannerViewPager.layoutParams = lp
        binding.binding.chooseSongBannerViewPager.visibility = View.VISIBLE
        if (binding.binding.chooseSongBannerViewPager.viewPager2.getChildAt(0) is RecyclerView) {
        }
        binding.binding.chooseSongBannerViewPager.viewPager2.offscreenPageLimit = 1
        binding.binding.chooseSongBannerViewPager.setAutoPlayEnabled(newList.size > 1)
        binding.binding.chooseSongBannerViewPager.viewPager2.adapter =
            ChooseSongBannerAdapter(this, newList) { type ->
                when (type) {
                    ChooseSongBannerType.OpenCourseList -> {
                        ScreenRouter.screenNavigator
                            ?.openWithArguments(
                                StudyCourseFragment::class.java,
                                StudyCourseArguments()
                            )
                    }

                    ChooseSongBannerType.OpenCourseVideo -> {
                        CourseUtils.openMvCourse(this)
                    }

                    else -> {}
                }
            }
        // The indicators are rebuilt from scratch on every refresh, one 10x4dp rounded bar per
        // banner, but only when there are at least two banners.
        binding.binding.chooseSongIndicatorContainer.removeAllViews()
        if (newList.size > 1) {
            binding.binding.chooseSongIndicatorContainer.visibility = View.VISIBLE
            for (i in newList.indices) {
                val view = Container(requireContext())
                view.cornerRadius = DisplayUtils.dpToPx(BaseApplication.instance, 2F).toFloat()
                val lp = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(BaseApplication.instance, 10f),
                    DisplayUtils.dpToPx(BaseApplication.instance, 4f)
                )
                lp.marginStart = DisplayUtils.dpToPx(BaseApplication.instance, 2f)
                lp.marginEnd = DisplayUtils.dpToPx(BaseApplication.instance, 2f)
                binding.binding.chooseSongIndicatorContainer.addView(view, lp)
            }
        } else {
            binding.binding.chooseSongIndicatorContainer.visibility = View.GONE
        }
        // The raw pager position is saved, while the indicator uses position modulo the list size:
        // position 7 with 3 banners lights indicator 1 brightly and dims the others.
        binding.binding.chooseSongBannerViewPager.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                try {
                    getViewModel().bannerPosition = position
                    val bannerIndex = position % newList.size
                    for (index in 0..<binding.binding.chooseSongIndicatorContainer.childCount) {
                        binding.binding.chooseSongIndicatorContainer.getChildAt(index)
                            .setBackgroundColor(
                                if (index == bannerIndex) Color.parseColor("#E5FFFFFF") else Color.parseColor("#33FFFFFF")
                            )
                    }
                } catch (e: Throwable) {
                }
            }
        })
        // The callback is registered first, so jumping to the saved position without animation
        // also colours the indicators.
        binding.binding.chooseSongBannerViewPager.viewPager2.setCurrentItem(
            getViewModel().bannerPosition,
            false
        )
        if (newList.size > 1) {
            binding.binding.chooseSongBannerViewPager.startLoop()
        }
    }

    private fun onSearchClick(view: View) {
        // Opens the search screen with default arguments, so title and artist are both null.
        screenNavigator?.openWithArguments(
            ChooseSongOnlineSearchFragment::class.java,
            ChooseSongOnlineSearchArguments(),
            false
        )
    }

    private fun onTabClick(index: Int, view: View) {
        // Scrolls smoothly, so the page callback moves the tab bar along with the pager.
        binding.binding.chooseSongOnlineViewpager2.setCurrentItem(index, true)
    }
}
