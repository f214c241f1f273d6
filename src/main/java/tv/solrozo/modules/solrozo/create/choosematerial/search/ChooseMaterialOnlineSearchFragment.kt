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
import navigation.closeScreen
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialOnlineSearchFragmentBinding

class ChooseMaterialOnlineSearchFragment :
    BaseScreenFragment<ChooseMaterialOnlineSearchArguments, ChooseMaterialOnlineSearchViewModel, ChooseMaterialOnlineSearchPresenter>() {
    private val viewBindingHolder = ViewBindingHolder<SolrozoCreateChooseMaterialOnlineSearchFragmentBinding>(this)

    var searchListener: SearchQueryListener? = null

    override val onH1Key: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override val showsTitleBar: Boolean
        get() = false

    override val adjustsForKeyboard: Boolean
        get() = true

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBindingHolder.set(
            SolrozoCreateChooseMaterialOnlineSearchFragmentBinding.inflate(inflater, container, false)
        )

        viewBindingHolder.get().backButton.setOnClickListener {
            hideKeyboard()
            screenNavigator?.closeScreen()
        }

        viewBindingHolder.get().searchButton.setOnClickListener { performSearch() }

        // Only ACTION_UP triggers the search, so one Enter press searches once and not on both the
        // down and up events.
        viewBindingHolder.get().searchEditText.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                performSearch()
                return@setOnKeyListener true
            }
            false
        }

        viewBindingHolder.get().searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // getOrNull keeps the watcher from failing if text changes after the binding is no
                // longer held.
                val binding = viewBindingHolder.getOrNull()
                // A null editable counts as length 0, so the clear icon is hidden for empty or
                // null text and shown from one character on.
                binding?.searchClearIconImageView?.visibility = if (editable?.length ?: 0 > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })

        viewBindingHolder.get().searchClearIconImageView.setOnClickListener {
            viewBindingHolder.get().searchEditText.setText("")
        }

        viewBindingHolder.get().refreshRecommendButton.setOnClickListener {
            presenter.refreshRecommendWords()
        }

        viewBindingHolder.get().refreshHotButton.setOnClickListener {
            presenter.refreshHotWords()
        }

        // 加载已有的历史记录和推荐词
        viewModel.searchHistory.value?.let { renderSearchHistory(it) }
        // historyLiveData carries the hot words, not the search history, so it is rendered by
        // renderHotWords.
        viewModel.historyLiveData.value?.let { renderHotWords(it) }
        viewModel.recommendLiveData.value?.let { renderRecommendWords(it) }

        // The network request runs only when no recommend list exists yet, so an existing list is
        // shown without being fetched again.
        if (viewModel.recommendLiveData.value == null) {
            presenter.requestSearchRecommend()
        }

        viewBindingHolder.get().searchEditText.requestFocus()

        // Called once the views exist and before the observers attach; the observers then repeat
        // the renders done above.
        onContentViewCreated()

        viewModel.searchHistory.observe(viewLifecycleOwner) { history ->
            renderSearchHistory(history)
        }

        viewModel.recommendLiveData.observe(viewLifecycleOwner) { recommendWords ->
            renderRecommendWords(recommendWords)
        }

        viewModel.historyLiveData.observe(viewLifecycleOwner) { hotWords ->
            renderHotWords(hotWords)
        }

        return viewBindingHolder.get().root
    }

    /**
     * Empty queries are still sent to the listener and still close the screen, but they are never
     * written to history.
     */
    private fun performSearch() {
        val query = viewBindingHolder.get().searchEditText.text?.toString() ?: ""
        if (query.isNotEmpty()) {
            presenter.recordKeyword(query)
        }
        searchListener?.onQuerySubmitted(query)
        hideKeyboard()
        screenNavigator?.closeScreen()
    }

    /**
     * This rebuilds the whole flow layout each time: old chips are removed first, so repeated
     * renders never pile up duplicates.
     */
    private fun renderSearchHistory(searchHistory: List<String>) {
        viewBindingHolder.get().searchHistoryContainer.visibility =
            if (searchHistory.isEmpty()) View.GONE else View.VISIBLE
        viewBindingHolder.get().searchHistoryFlowLayout.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())

        searchHistory.forEach { historyWord ->
            (
                inflater.inflate(R.layout.solrozo_create_choose_material_online_history_item, viewBindingHolder.get().searchHistoryFlowLayout, false) as Button
            ).apply {
                text = historyWord
                setOnClickListener {
                    // This reads the button's own text, which equals historyWord, so the search
                    // uses the tapped word.
                    viewBindingHolder.get().searchEditText.setText(text)
                    performSearch()
                }
                viewBindingHolder.get().searchHistoryFlowLayout.addView(this)
            }
        }
        viewBindingHolder.get().searchHistoryFlowLayout.requestLayout()
    }

    /**
     * The hot and recommend lists use the same item layout; an item without an icon hides its
     * image view instead of keeping the previous image.
     */
    fun renderHotWords(searchSongs: List<SearchRecommendItem>) {
        viewBindingHolder.get().searchHotContainer.visibility =
            if (searchSongs.isEmpty()) View.GONE else View.VISIBLE
        viewBindingHolder.get().searchHotFlowLayout.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())

        searchSongs.forEachIndexed { _, searchHotWord ->
            val hotItemView = inflater.inflate(
                R.layout.solrozo_create_choose_material_search_recommend_item,
                viewBindingHolder.get().searchHotFlowLayout,
                false
            )
            val titleTextView = hotItemView.findViewById<TextView>(R.id.title_text_view)
            val iconImageView = hotItemView.findViewById<ImageView>(R.id.icon_image_view)

            titleTextView.text = searchHotWord.content
            if (searchHotWord.icon != null) {
                iconImageView.visibility = View.VISIBLE
                // Image loading is tied to this fragment through getRequestManager.
                getRequestManager(this).load(searchHotWord.icon).into(iconImageView)
            } else {
                iconImageView.visibility = View.GONE
            }

            // A tap fills the box with the word and searches it right away, which records it and
            // closes the screen.
            hotItemView.setOnClickListener {
                viewBindingHolder.get().searchEditText.setText(searchHotWord.content)
                performSearch()
            }

            viewBindingHolder.get().searchHotFlowLayout.addView(hotItemView)
        }

        viewBindingHolder.get().searchHotFlowLayout.requestLayout()
    }

    /**
     * An empty list hides the whole recommend container, title included.
     */
    fun renderRecommendWords(recommendWords: List<SearchRecommendItem>) {
        viewBindingHolder.get().searchRecommendContainer.visibility =
            if (recommendWords.isEmpty()) View.GONE else View.VISIBLE
        viewBindingHolder.get().searchRecommendFlowLayout.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())

        recommendWords.forEach { recommendWord ->
            val itemView = inflater.inflate(
                R.layout.solrozo_create_choose_material_search_recommend_item,
                viewBindingHolder.get().searchRecommendFlowLayout,
                false
            )
            val titleTextView = itemView.findViewById<TextView>(R.id.title_text_view)
            val iconImageView = itemView.findViewById<ImageView>(R.id.icon_image_view)

            titleTextView.text = recommendWord.content
            if (recommendWord.icon != null) {
                iconImageView.visibility = View.VISIBLE
                getRequestManager(this).load(recommendWord.icon).into(iconImageView)
            } else {
                iconImageView.visibility = View.GONE
            }

            itemView.setOnClickListener {
                viewBindingHolder.get().searchEditText.setText(recommendWord.content)
                performSearch()
            }

            viewBindingHolder.get().searchRecommendFlowLayout.addView(itemView)
        }

        viewBindingHolder.get().searchRecommendFlowLayout.requestLayout()
    }
}
