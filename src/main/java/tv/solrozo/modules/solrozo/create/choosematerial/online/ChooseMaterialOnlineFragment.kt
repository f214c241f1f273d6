/*
 * Hosts a tab bar above a ViewPager2 of online material lists, plus a search box that shows the
 * keyword of the current tab. Tab clicks move the pager. Pager callbacks move the tab indicator
 * and store the page index in the view model. The presenter turns that index into a tab type and
 * reads or writes that tab's keyword. Child pages report counts and keywords back through the
 * callback methods, and the search screen reports submitted queries through onQuerySubmitted. The
 * index-to-tab mapping relies on AccountManager.hasPrivilege() giving the same answer here, in the
 * presenter and in the tab bar.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.solrozo.create.choosematerial.search.ChooseMaterialOnlineSearchArguments
import tv.solrozo.modules.solrozo.create.choosematerial.search.ChooseMaterialOnlineSearchFragment
import tv.solrozo.modules.solrozo.create.choosematerial.search.SearchQueryListener
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialOnlineFragmentBinding

class ChooseMaterialOnlineFragment : NoneArgumentsScreenFragment<ChooseMaterialOnlineViewModel, ChooseMaterialOnlinePresenter>(), SearchQueryListener, ChooseMaterialOnlineCallback {

    private val viewBindingHolder: ViewBindingHolder<SolrozoCreateChooseMaterialOnlineFragmentBinding> = ViewBindingHolder(this)

    override fun isInsetsHandled(): Boolean = true

    /**
     * Stores the submitted word as the keyword of whichever tab is current when the query is
     * submitted. It does not change the search box text itself.
     */
    override fun onQuerySubmitted(word: String) {
        val tabType = presenter.currentTabType()
        presenter.setKeyword(tabType, word)
    }

    private fun updateSearchText() {
        val tabType = presenter.currentTabType()
        val text = presenter.titleFor(tabType)
        viewBindingHolder.binding.searchTextView.text = text
    }

    /**
     * Skips updates that arrive when no view is bound. Each type writes a fixed label plus the
     * formatted count into its own tab, so a count of 25000 on the All tab shows the label
     * followed by "2万+".
     */
    override fun onTabSelected(fragment: ChooseMaterialOnlineChildFragment, type: ChooseMaterialOnlineChildType, amount: Int) {
        if (!viewBindingHolder.isBound) return
        val binding = viewBindingHolder.binding
        val amountText = presenter.formatAmount(amount)
        when (type) {
            ChooseMaterialOnlineChildType.All -> binding.tabBar.standardTab.text = "全部 $amountText"
            ChooseMaterialOnlineChildType.Privilege -> binding.tabBar.highTab.text = "已换脸 $amountText"
            ChooseMaterialOnlineChildType.Selected -> binding.tabBar.shareTab.text = "推荐 $amountText"
        }
    }

    override fun getTabTitle(fragment: ChooseMaterialOnlineChildFragment, type: ChooseMaterialOnlineChildType): String {
        return presenter.titleFor(type)
    }

    override fun setTabTitle(fragment: ChooseMaterialOnlineChildFragment, type: ChooseMaterialOnlineChildType, text: String) {
        presenter.setKeyword(type, text)
        viewBindingHolder.binding.searchTextView.text = text
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set first, because every later line in this method reads it through
        // the holder.
        viewBindingHolder.set(SolrozoCreateChooseMaterialOnlineFragmentBinding.inflate(inflater, container, false))
        viewBindingHolder.binding.tabBar.standardTab.setOnClickListener {
            viewBindingHolder.binding.collectionViewPager.setCurrentItem(0, true)
        }
        viewBindingHolder.binding.tabBar.highTab.setOnClickListener {
            viewBindingHolder.binding.collectionViewPager.setCurrentItem(1, true)
        }
        viewBindingHolder.binding.tabBar.shareTab.setOnClickListener {
            // The share tab moves to index 1 when the privilege tab is hidden
            val index = if (AccountManager.hasPrivilege()) 2 else 1
            viewBindingHolder.binding.collectionViewPager.setCurrentItem(index, true)
        }
        // Scroll progress drives the indicator: position 0 with offset 0.5 gives 0.5, halfway
        // between the first two tabs. On selection the index is saved before updateSearchText
        // runs, because that method reads the index through currentTabType.
        viewBindingHolder.binding.collectionViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                viewBindingHolder.binding.tabBar.setTabIndex(position + positionOffset)
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                getViewModel().tabIndex = position
                updateSearchText()
            }
        })
        // Keeps up to two pages on each side alive, so all three pages keep their state. Swiping
        // is turned off, so pages change only through the tab clicks and setCurrentItem calls.
        viewBindingHolder.binding.collectionViewPager.offscreenPageLimit = 2
        viewBindingHolder.binding.collectionViewPager.isUserInputEnabled = false
        viewBindingHolder.binding.collectionViewPager.adapter = ChooseMaterialOnlinePagerAdapter(this, this)
        viewBindingHolder.binding.searchContainer.setOnClickListener {
            // Registers this fragment as the search screen's listener, so a submitted query comes
            // back to onQuerySubmitted.
            screenNavigator?.openWithArguments(ChooseMaterialOnlineSearchFragment::class.java, ChooseMaterialOnlineSearchArguments(), false) { screen ->
                (screen as ChooseMaterialOnlineSearchFragment).searchListener = this
            }
        }
        // Restores the saved page without animation, after the adapter is attached, so a recreated
        // view reopens on the same tab.
        viewBindingHolder.binding.collectionViewPager.setCurrentItem(getViewModel().tabIndex, false)
        return viewBindingHolder.binding.root
    }
}
