/*
 * Drives the online song search screen: a search field with a clear icon, a tab bar over a result
 * pager, and flowing lists of past search words and recommended words. The presenter supplies both
 * lists, and the fragment renders them once while building the view and again whenever the view
 * model's LiveData changes. A search hides the keyboard, shows the result container, saves a
 * non-empty word through the presenter and posts a SearchEvent on the default EventBus. The clear
 * icon and the back key both empty the field and hide the results again.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import android.content.Context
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
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchRecommendItem
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongOnlineSearchFragmentBinding

internal class ChooseSongOnlineSearchFragment :
    BaseScreenFragment<ChooseSongOnlineSearchArguments, ChooseSongOnlineSearchViewModel, ChooseSongOnlineSearchPresenter>() {

    /**
     * Filled in onCreateContentView; every access through binding.binding assumes the view exists,
     * so those paths may only run between view creation and teardown.
     */
    private val binding = ViewBindingHolder<SolrozoCreateMvChooseSongOnlineSearchFragmentBinding>(this)

    fun isKeyboardResizeEnabled(): Boolean = true

    fun isBottomBarVisible(): Boolean = false

    override fun isPopGestureEnabled(): Boolean = false

    /**
     * True when the screen was recreated from saved state.
     */
    private var restored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once in onCreateContentView: a recreated screen skips prefilling the title and
        // opening the keyboard.
        restored = savedInstanceState != null
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.set(SolrozoCreateMvChooseSongOnlineSearchFragmentBinding.inflate(inflater, container, false))

        // Acts only on ACTION_UP, so one Enter press searches once; the down event returns false
        // and passes through.
        binding.binding.searchEditText.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                performSearch()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.binding.searchEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // The watcher can fire after the view is torn down, so it reads the binding with
                // bindingOrNull and skips the update if it is gone.
                val binding = this@ChooseSongOnlineSearchFragment.binding.bindingOrNull
                if (binding != null) {
                    // The clear icon tracks the text, so clearing with setText("") hides it again.
                    binding.searchClearIconImageView.visibility =
                        if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        })

        binding.binding.searchClearIconImageView.setOnClickListener { v ->
            onClearSearchClicked(v)
        }

        // 初始化 viewPager
        binding.binding.searchViewPager2.offscreenPageLimit = 4
        // Each pager page is built by the adapter with the title and artist taken from the screen
        // arguments.
        binding.binding.searchViewPager2.adapter =
            ChooseSongOnlineViewPagerAdapter(
                this@ChooseSongOnlineSearchFragment,
                true,
                getViewModel().arguments.title,
                getViewModel().arguments.artist
            )
        binding.binding.searchViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Passes a fractional index, e.g. halfway from page 1 to page 2 gives 1.5, so the
                // tab bar follows the drag rather than jumping.
                binding.binding.searchTabbar.setTabIndex(position + positionOffset)
            }
        })
        // The tab's position in the list is used as the pager page index.
        binding.binding.searchTabbar.tabs.forEachIndexed { index, button ->
            button.setOnClickListener { v -> onSearchTabClicked(index, v) }
        }

        binding.binding.backButton.setOnClickListener { v ->
            onBackButtonClicked(v)
        }
        binding.binding.searchButton.setOnClickListener { v ->
            onSearchButtonClicked(v)
        }

        // 推荐列表刷新按钮
        binding.binding.refreshRecommendButton.setOnClickListener { v ->
            onRefreshButtonClicked(v)
        }

        // First render uses the current LiveData values. On a fresh view model loadSearchHistory
        // returns an empty list but sets the LiveData to the stored words, and loadRecommendations
        // starts a request; both results reach the screen through the observers below.
        renderSearchHistory(presenter.loadSearchHistory())
        renderRecommendations(presenter.loadRecommendations())

        // With a title argument the field is prefilled and the results shown, without posting a
        // SearchEvent; without one the field gets focus and the keyboard.
        if (!restored) {
            if (getViewModel().arguments.title != null) {
                binding.binding.searchEditText.setText(getViewModel().arguments.title)
                binding.binding.searchResultContainer.visibility = View.VISIBLE
            } else {
                toggleKeyboard()
                binding.binding.searchEditText.requestFocus()
            }
        }

        // Bound to viewLifecycleOwner so updates stop with the view; LiveData also delivers its
        // current value on start, so a list may be rendered twice.
        getViewModel().searchHistoryLiveData.observe(viewLifecycleOwner) { renderSearchHistory(it) }
        getViewModel().recommendLiveData.observe(viewLifecycleOwner) { renderRecommendations(it) }
        return binding.binding.root
    }

    /**
     * An empty field still shows the results and posts a SearchEvent with "", but adds nothing to
     * the history.
     */
    private fun performSearch() {
        // 收起键盘
        hideKeyboard()
        // 显示结果
        binding.binding.searchResultContainer.visibility = View.VISIBLE
        // 记录搜索词
        val text = binding.binding.searchEditText.text?.toString() ?: ""
        if (text.isNotEmpty()) {
            presenter.addSearchWord(text)
        }
        // 搜索歌曲
        EventBus.getDefault().post(SearchEvent((text)))
    }

    /**
     * Hides the keyboard before the base stop handling so it does not stay open over the next
     * screen.
     */
    override fun onStop() {
        // 收起键盘
        hideKeyboard()
        super.onStop()
    }

    /**
     * Rebuilds the whole flow layout on every call and hides the container when there are no
     * words. Clicking a word copies it into the field and searches.
     */
    private fun renderSearchHistory(words: List<String>) {
        binding.binding.searchHistoryContainer.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        binding.binding.searchHistoryFlowLayout.removeAllViews()

        val context: Context = this@ChooseSongOnlineSearchFragment.requireContext()
        words.forEach { s ->
            val viewItem = LayoutInflater.from(context).inflate(R.layout.solrozo_create_mv_choose_song_history_item, binding.binding.searchHistoryFlowLayout, false) as Button
            viewItem.text = s
            viewItem.setOnClickListener { v -> onHistoryItemClicked(viewItem, v) }
            binding.binding.searchHistoryFlowLayout.addView(viewItem)
        }

        binding.binding.searchHistoryFlowLayout.requestLayout()
    }

    /**
     * Rebuilds the recommendation layout on every call; an item's icon is loaded only when it has
     * one, otherwise the icon view is removed from layout.
     */
    private fun renderRecommendations(items: List<OnlineSongSearchRecommendItem>) {
        binding.binding.searchRecommendContainer.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        binding.binding.searchRecommendFlowLayout.removeAllViews()

        val context: Context = this@ChooseSongOnlineSearchFragment.requireContext()
        items.forEach { item ->
            val viewItem = LayoutInflater.from(context).inflate(R.layout.solrozo_create_mv_choose_song_recommend_item, binding.binding.searchRecommendFlowLayout, false)
            val titleView = viewItem.findViewById<TextView>(R.id.title_text_view)!!
            val iconView = viewItem.findViewById<ImageView>(R.id.icon_image_view)!!

            titleView.text = item.content

            if (item.icon != null) {
                iconView.visibility = View.VISIBLE
                this.getRequestManager().load(item.icon).into(iconView)
            } else {
                iconView.visibility = View.GONE
            }

            viewItem.setOnClickListener { v ->
                onRecommendItemClicked(item, v)
            }

            binding.binding.searchRecommendFlowLayout.addView(viewItem)
        }

        binding.binding.searchRecommendFlowLayout.requestLayout()
    }

    /**
     * While results are visible, back clears the field, hides the results and consumes the press;
     * only a second press reaches the base handling.
     */
    override fun handleBackPressed(): Boolean {
        // 处理返回按钮
        if (binding.binding.searchResultContainer.visibility == View.VISIBLE) {
            binding.binding.searchEditText.setText("")
            binding.binding.searchResultContainer.visibility = View.INVISIBLE
            return true
        }
        return super.handleBackPressed()
    }

    private fun onClearSearchClicked(
        view: View?
    ) {
        binding.binding.searchEditText.setText("")
        binding.binding.searchResultContainer.visibility = View.INVISIBLE
    }

    /**
     * Scrolls to the page with animation; the scroll callback then moves the tab bar.
     */
    private fun onSearchTabClicked(
        index: Int, view: View?
    ) {
        binding.binding.searchViewPager2.setCurrentItem(index, true)
    }

    private fun onSearchButtonClicked(view: View?) {
        performSearch()
    }

    private fun onBackButtonClicked(view: View?) {
        // Does nothing if no navigator is attached.
        screenNavigator?.pop()
    }


    /**
     * Redraws from the list already held by the view model, without a new request.
     */
    private fun onRefreshButtonClicked(view: View?) {
        presenter.pickRandomRecommendations()
    }

    private fun onHistoryItemClicked(button: Button, view: View) {
        binding.binding.searchEditText.setText(button.text)
        performSearch()
    }

    private fun onRecommendItemClicked(item: OnlineSongSearchRecommendItem, view: View) {
        binding.binding.searchEditText.setText(item.content)
        performSearch()
    }
}
