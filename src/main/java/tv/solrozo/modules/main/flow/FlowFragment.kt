/*
 * Shows a horizontal ViewPager2 whose pages come from FlowTabs.tabs, kept in step with a tab bar,
 * plus more and search buttons. The current page changes by a swipe or tab tap, by a NamedValue
 * event routed through the view model's LiveData, or by a TabSwitchEvent applied directly.
 * EventBus registration spans onCreate to onDestroy, so subscribers may run while no view is
 * bound. The adapter outlives each view; page fragments are tracked by tag in onSaveInstanceState
 * and recovered in onCreate before the adapter is built.
 */
package tv.solrozo.modules.main.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.storage.NamedValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.custom.MainTab
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.databinding.MainFlowFragmentBinding
import tv.solrozo.modules.main.main.search.SearchMainFragment
import tv.solrozo.modules.main.tabs.FlowTabTitleRefreshEvent
import tv.solrozo.modules.main.tabs.FlowTabs
import tv.solrozo.components.custom.TabSwitchEvent

class FlowFragment : NoneArgumentsScreenFragment<FlowViewModel, FlowPresenter>() {
    private val bindingHolder = ViewBindingHolder<MainFlowFragmentBinding>(this)
    /**
     * Created once in onCreate and kept across view recreations; its selectedPosition carries the
     * page from onDestroyView into the next onCreateContentView.
     */
    private var pagerAdapter: FlowViewPagerAdapter? = null

    // (the decompiled isTopLevel() hook has no counterpart in BaseScreenFragment)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeEvent(event: NamedValue) {
        // Returns the index of the first tab whose key equals the given key, or -1; because
        // forEachIndexed is inline, the inner return leaves this helper directly.
        fun showHomeTabIndex(tab: String): Int {
            FlowTabs.tabs.forEachIndexed { index, flowTab ->
                if (flowTab.key == tab) {
                    return index
                }
            }
            return -1
        }

        // A null value is ignored.
        val tab = event.value ?: return
        val index = showHomeTabIndex(tab)
        if (index < 0) {
            return
        }

        // The page is not set here; the observer registered in onCreateContentView applies it on
        // the main thread, and only while the view lifecycle is active.
        getViewModel().getLiveData().postValue(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowTabTitleRefreshEvent(event: FlowTabTitleRefreshEvent) {
        // The view may not exist, since events arrive whenever the fragment is registered, before
        // view creation or after onDestroyView.
        if (!bindingHolder.isBound) {
            return
        }
        // Relies on the tab bar holding a button at every index that FlowTabs.tabs has.
        FlowTabs.tabs.forEachIndexed { index, flowTab ->
            bindingHolder.binding.tabbar.tabs[index].setText(flowTab.getTabTitle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        val createdFragments = hashMapOf<Long, NavigatableFragment>()
        savedInstanceState?.getBundle(CREATED_FRAGMENTS_TAG_KEY)?.let { bundle ->
            childFragmentManager.beginTransaction().also { transaction ->
                for (key in bundle.keySet()) {
                    // A key that is not a Long, a tag with no fragment, or a fragment that is not
                    // a NavigatableFragment is skipped.
                    key.toLongOrNull()?.let { id ->
                        val fragment = bundle.getString(key)?.let { tag ->
                            childFragmentManager.findFragmentByTag(tag)
                        }

                        val pageFragment = fragment as? NavigatableFragment

                        (pageFragment)?.let {
                            createdFragments[id] = it
                            // A recovered fragment is removed from the child manager and kept only
                            // in createdFragments for the adapter.
                            transaction.remove(pageFragment)
                        }

                    }
                }
                transaction.commit()

            }
        }
        // Built after the restore so the adapter receives the recovered fragments.
        pagerAdapter = FlowViewPagerAdapter(this, FlowTabs.tabs, createdFragments)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The current page is saved before the adapter is detached from the old view, which the
        // adapter outlives.
        pagerAdapter?.selectedPosition = bindingHolder.binding.videoViewPager.currentItem
        bindingHolder.binding.videoViewPager.adapter = null
        super.onDestroyView()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(MainFlowFragmentBinding.inflate(inflater, container, false))

        // The pager does not save its own state; the page and the fragments come from
        // selectedPosition and the saved tags.
        bindingHolder.binding.videoViewPager.isSaveEnabled = false
        bindingHolder.binding.videoViewPager.adapter = pagerAdapter
        bindingHolder.binding.videoViewPager.isUserInputEnabled = true
        // A limit equal to the tab count keeps every page alive off screen.
        bindingHolder.binding.videoViewPager.offscreenPageLimit = FlowTabs.tabs.size

        // Only when this expression is null does it fall back to the first tab marked
        // isDefaultChecked; indexOfFirst gives -1 if none is marked, and the range check below
        // then skips it.
        val activeTabIndex = pagerAdapter?.selectedPosition ?: FlowTabs.tabs.indexOfFirst {
                flowTab ->
            flowTab.isDefaultChecked
        }

        if (activeTabIndex >= 0 && activeTabIndex < FlowTabs.tabs.size) {
            bindingHolder.binding.videoViewPager.setCurrentItem(activeTabIndex, false)
        }

        bindingHolder.binding.videoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Drives the indicator by a fractional index, e.g. halfway from page 1 to page 2
                // gives 1.5.
                bindingHolder.binding.tabbar.setTabIndex(position + positionOffset)
            }

            override fun onPageSelected(position: Int) {
                FlowTabs.selectTab(position)
                // The more button is hidden on the first page; bindingOrNull guards against a
                // callback firing after the view is unbound.
                bindingHolder.bindingOrNull?.moreButton?.isVisible = position != 0
            }

        })
        // Tab button i scrolls, animated, to page i.
        bindingHolder.binding.tabbar.tabs.forEachIndexed { index, button ->
            button.setOnClickListener {
                bindingHolder.binding.videoViewPager.setCurrentItem(index, true)
            }
        }
        bindingHolder.binding.moreButton.setOnClickListener {
            bindingHolder.bindingOrNull?.let {
                // Posts the tab of the page currently shown.
                it.videoViewPager?.currentItem?.let { currentItem ->
                    val tab = FlowTabs.tabs[currentItem]
                    EventBus.getDefault().post(FlowMoreButtonEvent(tab))
                }
            }
        }

        bindingHolder.binding.searchButton.setOnClickListener {
            // Nothing happens while screenNavigator is null.
            screenNavigator?.openWithArguments(SearchMainFragment::class.java)
        }

        // Applies the index posted by onShowHomeEvent, cast to Int.
        getViewModel().getLiveData().observe(viewLifecycleOwner) { index ->
            bindingHolder.binding.videoViewPager.setCurrentItem(index as Int, true)
        }
        return bindingHolder.binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: TabSwitchEvent) {
        if (!bindingHolder.isBound) {
            return
        }
        // Only Flow events with an in-range index apply; the page jumps without animation and the
        // indicator is set to the exact index.
        if (event.tab == MainTab.Flow) {
            val index = event.index
            if (index >= 0 && index < FlowTabs.tabs.size) {
                bindingHolder.binding.videoViewPager.setCurrentItem(index, false)
                bindingHolder.binding.tabbar.setTabIndex(index.toFloat())
                FlowTabs.selectTab(index)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The keep-screen-on flag is held only between onResume and onPause.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * not saving fragments.
     * track tag of each fragment and restore them before adapter.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pagerAdapter?.let {
            Bundle().also { bundle ->
                for ((id, fragment) in it.createdFragments) {
                    // Tag-less fragments are dropped; the id is stored as a decimal string so
                    // onCreate can read it back with toLongOrNull, e.g. 42 becomes "42".
                    fragment.tag?.let {
                        bundle.putString(id.toString(), fragment.tag)
                    }
                }
                outState.putBundle(CREATED_FRAGMENTS_TAG_KEY, bundle)
            }
        }
    }

    companion object {
        private const val CREATED_FRAGMENTS_TAG_KEY = "FlowFragmentCreatedFragmentTagKey"
    }
}
