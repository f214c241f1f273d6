/*
 * Drives the search screen: a keyword box, a pager of result pages with a tab bar that tracks it,
 * and flow layouts of past keywords and recommendations. Every way of searching (the button,
 * Enter, clearing, back, or tapping a history or recommendation chip) ends in performSearch, which
 * records the keyword and posts a SearchEvent over EventBus. History and recommendations come
 * through SearchMainViewModel LiveData that SearchMainPresenter fills. The pager adapter lives
 * with the fragment rather than the view, so the selected page survives view recreation.
 */
package tv.solrozo.modules.main.main.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainSearchMainFragmentBinding
import org.greenrobot.eventbus.EventBus

class SearchMainFragment : NoneArgumentsScreenFragment<SearchMainViewModel, SearchMainPresenter>() {

    private val viewBindingHolder = ViewBindingHolder<MainSearchMainFragmentBinding>(this)
    /**
     * Built in onCreate rather than with the view, so it and the page index it stores outlive
     * onDestroyView; it must exist before onCreateContentView reads it.
     */
    private lateinit var searchAdapter: SearchViewPagerAdapter

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBindingHolder.set(MainSearchMainFragmentBinding.inflate(inflater, container, false))

        viewBindingHolder.binding.searchButton.setOnClickListener { onSearchClick(it) }
        viewBindingHolder.binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            onSearchKey(v, keyCode, event)
        }
        viewBindingHolder.binding.searchEditText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Update clear icon visibility
                viewBindingHolder.bindingOrNull?.searchClearIconImageView?.apply {
                    visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.GONE
                }
            }
        })
        viewBindingHolder.binding.searchClearIconImageView.setOnClickListener { onClearClick(it) }

        viewBindingHolder.binding.searchResultViewPager.apply {
            // The pager does not save its own state; the current page is carried by
            // searchAdapter's page index instead.
            isSaveEnabled = false
            adapter = searchAdapter
            // Keeps up to three pages on each side of the current one alive, so swiping between
            // result pages does not rebuild them.
            offscreenPageLimit = 3
            isUserInputEnabled = true
        }
        // Restore the page that was shown before the view was destroyed
        if (searchAdapter.getPageIndex() < 3)
            // Indices of 3 or more are skipped, so only pages 0 to 2 are restored; false jumps
            // there without animation.
            viewBindingHolder.binding.searchResultViewPager.setCurrentItem(searchAdapter.getPageIndex(), false)
        viewBindingHolder.binding.searchResultViewPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Passes a fractional index so the tab indicator follows the drag: halfway
                    // from page 1 to page 2 gives 1 + 0.5 = 1.5.
                    viewBindingHolder.binding.searchResultTabbar.setTabIndex(position + positionOffset)
                }

                override fun onPageSelected(position: Int) {
                }
            })
        }
        viewBindingHolder.binding.searchResultTabbar.apply {
            // The cast requires every tab to be a Button; a tab's index in tabs is the pager page
            // it selects.
            tabs.forEachIndexed { index, tab ->
                (tab as Button).setOnClickListener { onTabClick(index, it) }
            }
        }

        viewBindingHolder.binding.backButton.setOnClickListener { onBackClick(it) }
        viewBindingHolder.binding.refreshRecommendButton.setOnClickListener { onRefreshClick(it) }

        // These observers redraw the lists whenever the presenter or performSearch updates the
        // LiveData.
        getViewModel().historyLiveData.observe(viewLifecycleOwner) { showSearchHistory(it) }
        getViewModel().recommendLiveData.observe(viewLifecycleOwner) { showRecommendations(it) }

        // Draws whatever is cached now, which may be empty; on an empty cache the presenter starts
        // loading recommendations or seeds the history, and the observers above redraw when that
        // lands.
        showRecommendations(presenter.getRecommendations())
        showSearchHistory(presenter.getSearchHistory())

        return viewBindingHolder.binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        searchAdapter = SearchViewPagerAdapter(this)
    }

    override fun onDestroyView() {
        // Saves the page while the binding still exists so the next onCreateContentView can
        // restore it, then detaches the adapter, which lives on with the fragment, from the pager
        // being destroyed.
        searchAdapter.setPageIndex(viewBindingHolder.binding.searchResultViewPager.currentItem)
        viewBindingHolder.binding.searchResultViewPager.adapter = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Hides the keyboard whenever the screen leaves the foreground.
        hideKeyboard()
        super.onStop()
    }

    /**
     * Runs after the edit text has restored its own text, so the results container matches it:
     * hidden for an empty keyword, shown otherwise.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val keyword = viewBindingHolder.binding.searchEditText.text?.toString() ?: ""
        if (keyword.isEmpty()) {
            viewBindingHolder.binding.searchResultContainer.visibility = View.INVISIBLE
        } else {
            viewBindingHolder.binding.searchResultContainer.visibility = View.VISIBLE
        }
    }

    private fun onSearchClick(view: View) {
        hideKeyboard()
        performSearch()
    }

    /**
     * Only the release of Enter searches and is consumed; the press and every other key return
     * false, so the edit text handles them normally.
     */
    private fun onSearchKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                hideKeyboard()
                performSearch()
                return true
            }
        }
        return false
    }

    /**
     * Clearing runs a search with an empty keyword, which hides the results and still posts an
     * empty SearchEvent.
     */
    private fun onClearClick(view: View) {
        viewBindingHolder.binding.searchEditText.setText("")
        performSearch()
    }

    private fun onTabClick(index: Int, view: View) {
        viewBindingHolder.binding.searchResultViewPager.setCurrentItem(index, true)
    }

    private fun onBackClick(view: View) {
        screenNavigator?.pop()
    }

    private fun onRefreshClick(view: View) {
        presenter.shuffleRecommendations()
    }

    /**
     * The chip's own label is the keyword, so a history entry is searched again exactly as stored.
     */
    private fun onHistoryItemClick(button: Button, it: View) {
        viewBindingHolder.binding.searchEditText.setText(button.text)
        performSearch()
    }

    private fun onRecommendItemClick(item: SearchRecommendItem, it: View) {
        viewBindingHolder.binding.searchEditText.setText(item.content)
        performSearch()
    }

    /**
     * A back press with text in the box only clears it; the next one, with the box empty, falls
     * through to the default handling.
     */
    override fun handleBackPressed(): Boolean {
        val keyword = viewBindingHolder.binding.searchEditText.text?.toString() ?: ""
        if (keyword.isNotEmpty()) {
            viewBindingHolder.binding.searchEditText.setText("")
            performSearch()
            return true
        }
        return super.handleBackPressed()
    }

    /**
     * Reads the keyword from the box, so callers must set the text first. A non-empty keyword is
     * added to the shared SearchHistory and the refreshed word list is posted, which redraws the
     * history through the observer. The event is posted even when the keyword is empty.
     */
    private fun performSearch() {
        val keyword = viewBindingHolder.binding.searchEditText.text?.toString() ?: ""
        if (keyword.isEmpty()) {
            viewBindingHolder.binding.searchResultContainer.visibility = View.INVISIBLE
        } else {
            SearchHistory.getInstance().addHistory(keyword)
            getViewModel().historyLiveData.postValue(SearchHistory.getInstance().getWords())
            viewBindingHolder.binding.searchResultContainer.visibility = View.VISIBLE
        }
        EventBus.getDefault().post(SearchEvent(keyword))
    }

    private fun showSearchHistory(words: List<String>) {
        viewBindingHolder.binding.searchHistoryContainer.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        viewBindingHolder.binding.searchHistoryFlowLayout.apply {
            // Rebuilds the layout from scratch on each call, so it always mirrors exactly the list
            // passed in.
            removeAllViews()
            val context = requireContext()
            words.forEach {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.main_search_history_item,
                    viewBindingHolder.binding.searchHistoryFlowLayout,
                    false
                ) as Button
                view.text = it
                // The handler passes the inflated Button so that its text can be copied into the
                // search box.
                view.setOnClickListener { button -> onHistoryItemClick(view, button) }
                viewBindingHolder.binding.searchHistoryFlowLayout.addView(view)
            }
            requestLayout()
        }
    }

    private fun showRecommendations(list: List<SearchRecommendItem>) {
        viewBindingHolder.binding.searchRecommendContainer.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        viewBindingHolder.binding.searchRecommendFlowLayout.apply {
            removeAllViews()
            val context = requireContext()
            list.forEach { item ->
                val view = LayoutInflater.from(context).inflate(
                    R.layout.main_search_recommend_item,
                    viewBindingHolder.binding.searchRecommendFlowLayout,
                    false
                )
                // The !! requires the recommend item layout to contain both views; a missing id
                // throws here.
                val titleTextView = view.findViewById<TextView>(R.id.title_text_view)!!
                val iconImageView = view.findViewById<ImageView>(R.id.icon_image_view)!!
                titleTextView.text = item.content
                if (item.icon != null) {
                    iconImageView.visibility = View.VISIBLE
                    // An item without an icon hides the image view instead of leaving an empty
                    // slot.
                    getRequestManager().load(item.icon).into(iconImageView)
                } else {
                    iconImageView.visibility = View.GONE
                }
                view.setOnClickListener { onRecommendItemClick(item, it) }
                viewBindingHolder.binding.searchRecommendFlowLayout.addView(view)
            }
            requestLayout()
        }
    }

    // (the decompiled isSearchEnabled/isOptionsMenuEnabled/isBackHandled hooks have no counterpart in
    // BaseScreenFragment; back is handled by the default handleBackPressed)

}
