/*
 * Shows the online material search screen: a text field and three tappable word lists (search
 * history, hot words and recommended words), each built from view-model LiveData. The search
 * button, an Enter key release or a tap on any list item all lead to performSearch. It records a
 * non-empty keyword through the presenter, passes the query to searchListener, hides the keyboard
 * and pops the screen. On view creation it draws any values already held, asks the presenter for
 * recommendations only when none are loaded yet, and then observes the three LiveData fields for
 * later changes.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialOnlineSearchFragmentBinding

class ChooseMaterialOnlineSearchFragment :
    BaseScreenFragment<ChooseMaterialOnlineSearchArguments, ChooseMaterialOnlineSearchViewModel, ChooseMaterialOnlineSearchPresenter>() {
    /**
     * Holds the inflated binding. afterTextChanged reads bindingOrNull so it can run when no
     * binding is held, while the other handlers read binding directly.
     */
    private val viewBindingHolder = ViewBindingHolder<SolrozoCreateChooseMaterialOnlineSearchFragmentBinding>(this)

    /**
     * Gets every submitted query, even an empty one, before the screen pops.
     */
    var searchListener: SearchQueryListener? = null

    val onH1Key: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun isInsetsHandled(): Boolean = true

    val adjustsForKeyboard: Boolean
        get() = true

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBindingHolder.set(
            SolrozoCreateChooseMaterialOnlineSearchFragmentBinding.inflate(inflater, container, false)
        )

        // The keyboard is hidden before pop so it does not stay open over the previous screen.
        viewBindingHolder.binding.backButton.setOnClickListener {
            hideKeyboard()
            screenNavigator?.pop()
        }

        viewBindingHolder.binding.searchButton.setOnClickListener { performSearch() }

        // Only ACTION_UP of Enter counts, so one key press submits once rather than on both down
        // and up. Returning true consumes that event.
        viewBindingHolder.binding.searchEditText.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                performSearch()
                return@setOnKeyListener true
            }
            false
        }

        viewBindingHolder.binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val binding = viewBindingHolder.bindingOrNull
                // Elvis binds tighter than the comparison, so a null editable counts as length 0.
                // The clear icon shows for one or more characters and hides again when the last
                // character is deleted.
                binding?.searchClearIconImageView?.visibility = if (editable?.length ?: 0 > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })

        viewBindingHolder.binding.searchClearIconImageView.setOnClickListener {
            // Setting empty text fires afterTextChanged, which then hides this icon.
            viewBindingHolder.binding.searchEditText.setText("")
        }

        viewBindingHolder.binding.refreshRecommendButton.setOnClickListener {
            presenter.refreshRecommendWords()
        }

        viewBindingHolder.binding.refreshHotButton.setOnClickListener {
            presenter.refreshHotWords()
        }

        // 加载已有的历史记录和推荐词
        getViewModel().searchHistory.value?.let { renderSearchHistory(it) }
        getViewModel().historyLiveData.value?.let { renderHotWords(it) }
        getViewModel().recommendLiveData.value?.let { renderRecommendWords(it) }

        // A recreated view reuses the lists already in the view model and only requests them when
        // the recommend data is still null.
        if (getViewModel().recommendLiveData.value == null) {
            presenter.requestSearchRecommend()
        }

        viewBindingHolder.binding.searchEditText.requestFocus()

        // A new observer may get the current value again right after the direct render above. That
        // is harmless because each render clears its layout before adding items.
        getViewModel().searchHistory.observe(viewLifecycleOwner) { history ->
            renderSearchHistory(history)
        }

        getViewModel().recommendLiveData.observe(viewLifecycleOwner) { recommendWords ->
            renderRecommendWords(recommendWords)
        }

        getViewModel().historyLiveData.observe(viewLifecycleOwner) { hotWords ->
            renderHotWords(hotWords)
        }

        return viewBindingHolder.binding.root
    }

    /**
     * A null text becomes "". An empty query is not recorded, but it still goes to the listener
     * and still closes the screen.
     */
    private fun performSearch() {
        val query = viewBindingHolder.binding.searchEditText.text?.toString() ?: ""
        if (query.isNotEmpty()) {
            presenter.recordKeyword(query)
        }
        searchListener?.onQuerySubmitted(query)
        hideKeyboard()
        screenNavigator?.pop()
    }

    /**
     * Rebuilds the history buttons from scratch, and an empty list hides the whole container.
     * Tapping a button submits that word through performSearch, so it is recorded again.
     */
    private fun renderSearchHistory(searchHistory: List<String>) {
        viewBindingHolder.binding.searchHistoryContainer.visibility =
            if (searchHistory.isEmpty()) View.GONE else View.VISIBLE
        viewBindingHolder.binding.searchHistoryFlowLayout.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())

        searchHistory.forEach { historyWord ->
            (
                inflater.inflate(R.layout.solrozo_create_choose_material_online_history_item, viewBindingHolder.binding.searchHistoryFlowLayout, false) as Button
            ).apply {
                text = historyWord
                setOnClickListener {
                    // Inside apply, text is this Button's own label, the history word set just
                    // above.
                    viewBindingHolder.binding.searchEditText.setText(text)
                    performSearch()
                }
                viewBindingHolder.binding.searchHistoryFlowLayout.addView(this)
            }
        }
        viewBindingHolder.binding.searchHistoryFlowLayout.requestLayout()
    }

    /**
     * Rebuilds the hot word items. The icon is loaded through the fragment's request manager only
     * when the item has one, and is hidden otherwise. The !! calls assume the item layout contains
     * both ids.
     */
    fun renderHotWords(searchSongs: List<SearchRecommendItem>) {
        viewBindingHolder.binding.searchHotContainer.visibility =
            if (searchSongs.isEmpty()) View.GONE else View.VISIBLE
        viewBindingHolder.binding.searchHotFlowLayout.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())

        searchSongs.forEachIndexed { _, searchHotWord ->
            val hotItemView = inflater.inflate(
                R.layout.solrozo_create_choose_material_search_recommend_item,
                viewBindingHolder.binding.searchHotFlowLayout,
                false
            )
            val titleTextView = hotItemView.findViewById<TextView>(R.id.title_text_view)!!
            val iconImageView = hotItemView.findViewById<ImageView>(R.id.icon_image_view)!!

            titleTextView.text = searchHotWord.content
            if (searchHotWord.icon != null) {
                iconImageView.visibility = View.VISIBLE
                this.getRequestManager().load(searchHotWord.icon).into(iconImageView)
            } else {
                iconImageView.visibility = View.GONE
            }

            hotItemView.setOnClickListener {
                viewBindingHolder.binding.searchEditText.setText(searchHotWord.content)
                performSearch()
            }

            viewBindingHolder.binding.searchHotFlowLayout.addView(hotItemView)
        }

        viewBindingHolder.binding.searchHotFlowLayout.requestLayout()
    }

    /**
     * Same build as renderHotWords, but it fills the recommend container and its flow layout.
     */
    fun renderRecommendWords(recommendWords: List<SearchRecommendItem>) {
        viewBindingHolder.binding.searchRecommendContainer.visibility =
            if (recommendWords.isEmpty()) View.GONE else View.VISIBLE
        viewBindingHolder.binding.searchRecommendFlowLayout.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())

        recommendWords.forEach { recommendWord ->
            val itemView = inflater.inflate(
                R.layout.solrozo_create_choose_material_search_recommend_item,
                viewBindingHolder.binding.searchRecommendFlowLayout,
                false
            )
            val titleTextView = itemView.findViewById<TextView>(R.id.title_text_view)!!
            val iconImageView = itemView.findViewById<ImageView>(R.id.icon_image_view)!!

            titleTextView.text = recommendWord.content
            if (recommendWord.icon != null) {
                iconImageView.visibility = View.VISIBLE
                this.getRequestManager().load(recommendWord.icon).into(iconImageView)
            } else {
                iconImageView.visibility = View.GONE
            }

            itemView.setOnClickListener {
                viewBindingHolder.binding.searchEditText.setText(recommendWord.content)
                performSearch()
            }

            viewBindingHolder.binding.searchRecommendFlowLayout.addView(itemView)
        }

        viewBindingHolder.binding.searchRecommendFlowLayout.requestLayout()
    }
}
