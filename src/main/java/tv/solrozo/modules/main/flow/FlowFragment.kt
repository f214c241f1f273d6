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
import tabs.FlowTabRegistry
import tabs.FlowTabTitleRefreshEvent
import tabs.TabSwitchEvent
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.custom.MainTab
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.databinding.MainFlowFragmentBinding
import tv.solrozo.modules.main.main.search.SearchMainFragment

/**
 * The pager adapter is created in onCreate and outlives each view, so the selected tab and page
 * fragments carry over when the view is rebuilt.
 */
class FlowFragment : NoneArgumentsScreenFragment<FlowViewModel, FlowPresenter>() {
    private val bindingHolder = ViewBindingHolder<MainFlowFragmentBinding>(this)
    private var pagerAdapter: FlowViewPagerAdapter? = null

    override fun isTopLevel() = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeEvent(event: NamedValue) {
        // Returns -1 when no registered tab has this key.
        fun showHomeTabIndex(tab: String): Int {
            FlowTabRegistry.tabs.forEachIndexed { index, flowTab ->
                if (flowTab.key == tab) {
                    return index
                }
            }
            return -1
        }

        val tab = event.value ?: return
        val index = showHomeTabIndex(tab)
        // Unknown keys are dropped. Known ones go through LiveData, so the switch happens once the
        // view observer is active.
        if (index < 0) {
            return
        }

        (getViewModel() as FlowViewModel).getLiveData().postValue(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowTabTitleRefreshEvent(event: FlowTabTitleRefreshEvent) {
        // The bus stays registered from onCreate to onDestroy, so events can arrive while no view
        // exists.
        if (!bindingHolder.hasBinding()) {
            return
        }
        FlowTabRegistry.tabs.forEachIndexed { index, flowTab ->
            bindingHolder.requireBinding().tabbar.getTabs()[index].setText(getTabTitle(flowTab))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        // Page fragments are restored by tag and keyed by adapter item id. Keys that are not
        // numbers, and tags with no matching fragment, are skipped.
        val createdFragments = hashMapOf<Long, NavigatableFragment>()
        savedInstanceState?.getBundle(CREATED_FRAGMENTS_TAG_KEY)?.let { bundle ->
            childFragmentManager.beginTransaction().also { transaction ->
                for (key in bundle.keySet()) {
                    key.toLongOrNull()?.let { id ->
                        val fragment = bundle.getString(key)?.let { tag ->
                            childFragmentManager.findFragmentByTag(tag)
                        }

                        val pageFragment = fragment as? NavigatableFragment

                        (pageFragment)?.let {
                            createdFragments[id] = it
                            // Restored pages are detached here and handed to the adapter through
                            // createdFragments, so the adapter can attach them itself.
                            transaction.remove(pageFragment)
                        }

                    }
                }
                transaction.commit()

            }
        }
        pagerAdapter = FlowViewPagerAdapter(this, FlowTabRegistry.tabs, createdFragments)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Store the current page before the view goes, so the next view reopens on it instead of
        // the default tab.
        pagerAdapter?.setSelectedPosition(bindingHolder.requireBinding().videoViewPager.currentItem)
        // The adapter outlives the view, so it is detached from the pager being destroyed.
        bindingHolder.requireBinding().videoViewPager.adapter = null
        super.onDestroyView()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.setBinding(MainFlowFragmentBinding.inflate(inflater, container, false))

        // Pager state is not saved because pages are restored through the tag bundle above.
        bindingHolder.requireBinding().videoViewPager.isSaveEnabled = false
        bindingHolder.requireBinding().videoViewPager.adapter = pagerAdapter
        bindingHolder.requireBinding().videoViewPager.isUserInputEnabled = true
        // Keeps every tab's page alive rather than recreating it on swipe.
        bindingHolder.requireBinding().videoViewPager.offscreenPageLimit = FlowTabRegistry.tabs.size

        // With no stored position, falls back to the first default tab. That gives -1 when none is
        // default, and the pager is left on item 0.
        val activeTabIndex = pagerAdapter?.getSelectedPosition() ?: FlowTabRegistry.tabs.indexOfFirst {
                flowTab ->
            flowTab.isDefault
        }

        if (activeTabIndex >= 0 && activeTabIndex < FlowTabRegistry.tabs.size) {
            bindingHolder.requireBinding().videoViewPager.setCurrentItem(activeTabIndex, false)
        }

        bindingHolder.requireBinding().videoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // The fractional index lets the tab bar track a swipe; halfway from tab 1 to 2
                // gives 1.5.
                bindingHolder.requireBinding().tabbar.setTabIndex(position + positionOffset)
            }

            override fun onPageSelected(position: Int) {
                FlowTabRegistry.selectTab(position)
                // The more button is hidden on the first tab only.
                bindingHolder.bindingOrNull()?.moreButton?.isVisible = position != 0
            }

        })
        bindingHolder.requireBinding().tabbar.getTabs().forEachIndexed { index, button ->
            button.setOnClickListener {
                bindingHolder.requireBinding().videoViewPager.setCurrentItem(index, true)
            }
        }
        bindingHolder.requireBinding().moreButton.setOnClickListener {
            bindingHolder.bindingOrNull()?.let {
                it.videoViewPager?.currentItem?.let { currentItem ->
                    val tab = FlowTabRegistry.tabs[currentItem]
                    EventBus.getDefault().post(FlowMoreButtonEvent(tab))
                }
            }
        }

        bindingHolder.requireBinding().searchButton.setOnClickListener {
            getScreenNavigator()?.navigateTo(SearchMainFragment::class.java)
        }

        (getViewModel() as FlowViewModel
            ).getLiveData().observe(viewLifecycleOwner) { index ->
            bindingHolder.requireBinding().videoViewPager.setCurrentItem(index!!, true)
        }
        return bindingHolder.requireBinding().root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: TabSwitchEvent) {
        if (event.tab == MainTab.Flow) {
            val index = event.index
            if (index >= 0 && index < FlowTabRegistry.tabs.size) {
                bindingHolder.requireBinding().videoViewPager.setCurrentItem(index, false)
                bindingHolder.requireBinding().tabbar.setTabIndex(index)
                FlowTabRegistry.selectTab(index)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The screen is kept on only while this fragment is resumed.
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
        // Only tags are saved, keyed by item id as a string. Fragments without a tag are left out.
        pagerAdapter?.let {
            Bundle().also { bundle ->
                for ((id, fragment) in it.createdFragmentMap) {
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
