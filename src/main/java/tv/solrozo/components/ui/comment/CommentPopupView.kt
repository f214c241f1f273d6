/*
 * Shows a video's comments in a bottom-sheet dialog. Users can scroll to load more pages, like,
 * delete and expand comments, and post comments or replies with either the soft keyboard or an
 * emoji grid. The comment rows live in CommentViewModel's `comments` LiveData. Network coroutines
 * post to it, and the observers registered in onCreateView redraw the adapter, while the
 * `loading`, `errorShown`, `itemChanged` and `commentCount` LiveData drive the rest of the view.
 * The input bar slides in and out through two ValueAnimators whose distance depends on the shared
 * keyboardHeight, which the keyboard callbacks update. onCreate must run before onCreateView,
 * because it decodes videoItem and creates the ViewModel that onCreateView uses.
 */
package tv.solrozo.components.ui.comment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.animation.addListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import emoticon.EmoticonEntry
import emoticon.EmoticonSpanner
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.util2.ToastHelper
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseBottomDialogFragment
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.R
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.BlackListManager
import tv.solrozo.components.databinding.ComponentsPopupCommentViewBinding
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.solrozo.popup.CommentAdapter
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.libraries.utils.setRoundedCorners

class CommentPopupView : BaseBottomDialogFragment() {

    companion object {
        /**
         * This lives in the companion, so a height measured in one popup is reused by the next one
         * as its emoji panel height and animation distance. 820 px applies until
         * onKeyboardHeightChanged stores a measured value.
         */
        private var keyboardHeight: Int = 820
    }

    /**
     * Non-null only between onCreateView and onDestroyView. View methods return early when it is
     * null, so coroutine results that arrive after the view is gone leave the views untouched.
     */
    private var binding: ComponentsPopupCommentViewBinding? = null
    /**
     * This instance is attached to commentListView. updateComments and refreshItem read it back
     * through the RecyclerView rather than through this field.
     */
    private var adapter: CommentAdapter = CommentAdapter(this)
    private lateinit var viewModel: CommentViewModel
    private lateinit var videoItem: CommentVideoItem

    /**
     * Invoked with the refreshed total after a delete or a successful send, so the host can update
     * its own count.
     */
    var onCountChanged: ((CommentPopupView, Int) -> Unit)? = null

    /**
     * Records the input mode last chosen. updatePanelForOpenType reads it to decide between
     * sliding the panel away and only hiding the keyboard.
     */
    private var openType = OpenType.Emoji
    /**
     * Set when the user switches from the keyboard to emoji. onKeyboardHide checks it so the bar
     * stays up in place of the keyboard instead of sliding away.
     */
    private var emojiOpened = false
    /**
     * True from the first keyboard height report until onKeyboardHide, and guards both callbacks
     * so each runs once per keyboard session.
     */
    private var inputShown = false
    /**
     * Both animators are kept so that starting another animation of the same kind cancels the
     * running one, and so onDestroyView can cancel them.
     */
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    /**
     * Together with loadingMore, this keeps loadMoreComments from overlapping requests or paging
     * past an empty page.
     */
    private var hasMore = true
    private var loadingMore = false
    private var commentsLoaded = false

    override var peekRatio = 580f

    /**
     * Forces the keyboard open. Switching the state to Input mode and swapping the icons happen in
     * onKeyboardHeightChanged, not here.
     */
    private fun showSoftInput() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun showToast(message: String) {
        ToastHelper.postToast(BaseApplication.instance, message)
    }

    /**
     * Called by the itemChanged observer to rebind a single row, for example after a like changes
     * its count.
     */
    private fun refreshItem(pos: Int) {
        val adapter = (binding?.commentListView?.adapter as? CommentAdapter) ?: return
        adapter.notifyItemChanged(pos)
    }

    private fun hideSoftInput() {
        val view = binding?.inputEditText ?: return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Slides the input bar up from below by animating from maxOffset to 0 over 300 ms. With a
     * density of 3 and keyboardHeight 820, maxOffset is 159 + 820 = 979 px, and progress = (979 -
     * value) / 979 rises from 0 to 1. Progress is used as the alpha of both the bar and the mask,
     * so they fade in as they rise. The keyboard is then hidden, because the emoji grid takes its
     * place.
     */
    fun showInputLayer() {
        val s = binding ?: return
        // The mask is made visible at alpha 0 before the animation starts, so it fades in rather
        // than appearing at once.
        s.inputMaskView.alpha = 0f
        s.inputMaskView.visibility = View.VISIBLE
        showAnimator?.cancel()
        val maxOffset = DisplayUtils.dpToPx(requireContext(), 53f) + keyboardHeight
        val animator = ValueAnimator.ofInt(maxOffset, 0)
        animator.duration = 300L
        animator.addUpdateListener { it ->
            val value = it.animatedValue as Int
            val progress = (maxOffset - value).toFloat() / maxOffset
            s.inputBottomContainer.alpha = progress
            s.inputMaskView.alpha = progress
            s.inputBottomContainer.translationY = value.toFloat()
        }
        // onEnd and onCancel both pin translationY to 0 so the bar ends fully in place. onCancel
        // also removes the mask.
        animator.addListener(
            onStart = {
                s.inputBottomContainer.visibility = View.VISIBLE
                s.emojiContainer.visibility = View.VISIBLE
            },
            onEnd = {
                s.inputBottomContainer.visibility = View.VISIBLE
                s.inputBottomContainer.translationY = 0f
            },
            onCancel = {
                s.inputBottomContainer.visibility = View.VISIBLE
                s.inputBottomContainer.translationY = 0f
                s.inputMaskView.visibility = View.GONE
            },
        )
        animator.start()
        showAnimator = animator
        hideSoftInput()
    }

    /**
     * Only reveals the error view. setContentVisible(true) hides it again when the next load
     * starts.
     */
    fun showErrorView() {
        val s = binding ?: return
        s.errorView.visibility = View.VISIBLE
    }

    /**
     * Goes through LiveData, so the loading view changes on the main thread through the observer
     * that calls setContentVisible.
     */
    fun showLoading() {
        viewModel.loading.postValue(true)
    }

    /**
     * true shows the loading view and hides the error view. false hides only the loading view and
     * leaves any error view in place.
     */
    fun setContentVisible(show: Boolean) {
        val s = binding ?: return
        if (show) {
            s.loadingView.visibility = View.VISIBLE
            s.errorView.visibility = View.INVISIBLE
        } else {
            s.loadingView.visibility = View.INVISIBLE
        }
    }

    /**
     * Reverse of showInputLayer: animates from 0 to maxOffset, so progress falls from 1 to 0 and
     * the bar and mask fade while sliding down. When the animation ends or is cancelled, both the
     * input bar and the emoji container are GONE.
     */
    fun showEmojiPanel() {
        val s = binding ?: return
        hideAnimator?.cancel()
        val maxOffset = DisplayUtils.dpToPx(requireContext(), 53f) + keyboardHeight
        val animator = ValueAnimator.ofInt(0, maxOffset)
        animator.duration = 300L
        animator.addUpdateListener { it ->
            val value = it.animatedValue as Int
            val progress = (maxOffset - value).toFloat() / maxOffset
            s.inputBottomContainer.alpha = progress
            s.inputMaskView.alpha = progress
            s.inputBottomContainer.translationY = value.toFloat()
        }
        animator.addListener(
            onStart = {
                val params = s.emojiContainer.layoutParams
                if (params is ViewGroup.LayoutParams) {
                    // Before sliding, the emoji container is sized to the last keyboard height so
                    // its height matches the keyboard it replaced.
                    params.height = keyboardHeight
                    s.emojiContainer.layoutParams = params
                }
                s.inputBottomContainer.visibility = View.VISIBLE
                s.emojiContainer.visibility = View.VISIBLE
            },
            onEnd = {
                s.inputBottomContainer.visibility = View.VISIBLE
                s.inputBottomContainer.translationY = 0f
                s.inputBottomContainer.visibility = View.GONE
                s.emojiContainer.visibility = View.GONE
            },
            onCancel = {
                s.inputBottomContainer.visibility = View.VISIBLE
                s.inputBottomContainer.visibility = View.GONE
                s.emojiContainer.visibility = View.GONE
            },
        )
        animator.start()
        hideAnimator = animator
    }

    /**
     * Used by mask taps and before sending. In Emoji mode it animates the panel away. Otherwise it
     * only hides the keyboard, and onKeyboardHide takes care of the bar.
     */
    fun updatePanelForOpenType() {
        when (openType) {
            OpenType.Emoji -> showEmojiPanel()
            else -> hideSoftInput()
        }
    }

    fun hideLoading() {
        viewModel.loading.postValue(false)
    }

    /**
     * Fetches the next page of top-level comments. The cursor is the requestSeq of the last
     * non-sub-comment row, because sub-comment rows carry their reply batch's seq. The new rows
     * are appended to the current list.
     */
    fun loadMoreComments() {
        viewModel.viewModelScope.launch {
            // The check and the flag update run before the first suspension on viewModelScope's
            // main dispatcher, so two scroll events cannot both start a request.
            if (loadingMore || !hasMore) {
                return@launch
            }
            loadingMore = true
            try {
                // Recorded so a refresh or an expansion that finishes while this request is
                // running can be detected.
                val sizeBeforeRequest = viewModel.comments.value?.size ?: 0
                val dataList = viewModel.comments.value ?: return@launch
                // An empty list, or a list with no top-level row, ends the call, and finally still
                // clears loadingMore.
                val lastItem = dataList.lastOrNull { !it.isSubComment } ?: return@launch
                val seq = lastItem.requestSeq ?: return@launch
                val req = CommentOneRequest(videoItem.id, seq)
                val resp = NetworkManager.request(req, CommentResponse::class).data
                // the list changed while the request was running, drop this page
                if (sizeBeforeRequest != (viewModel.comments.value?.size ?: 0)) {
                    return@launch
                }
                // An empty page stops paging until requestCommentData sets hasMore back to true.
                if (resp.list.isEmpty()) {
                    hasMore = false
                    return@launch
                }
                // New rows are collapsed top-level items that carry this page's seq, so the next
                // call continues after them.
                val newList = resp.list.map { CommentItem(false, false, requestSeq = resp.seq, item = it) }
                hasMore = true
                // Appends to the same ArrayList and reposts it. The observer copies it into the
                // adapter again.
                viewModel.comments.value?.let { current ->
                    current.addAll(newList)
                    viewModel.comments.postValue(current)
                }
            } catch (e: Throwable) {
                // After a failure, paging stays enabled so the next scroll near the end retries.
                hasMore = true
            } finally {
                loadingMore = false
            }
        }
    }

    /**
     * Runs once per keyboard session. It swaps the emoji button for the keyboard button and hides
     * send. If the user did not pick emoji, it resets the hint, which drops any reply prompt, and
     * slides the bar away. If they did pick emoji, the bar stays up with the emoji grid showing.
     */
    override fun onKeyboardHide() {
        super.onKeyboardHide()
        if (!inputShown) {
            return
        }
        val s = binding ?: return
        inputShown = false
        s.emojiImageView.visibility = View.GONE
        s.keyboardImageView.visibility = View.VISIBLE
        s.sendContainer.visibility = View.GONE
        if (!emojiOpened) {
            s.inputEditText.hint = "留下你的精彩评论吧"
            showEmojiPanel()
        }
    }

    override fun onKeyboardHeightChanged(height: Int) {
        // Only the first height report per cycle is applied; further reports are ignored until
        // onKeyboardHide clears inputShown.
        if (inputShown) {
            return
        }
        inputShown = true
        openType = OpenType.Input
        emojiOpened = false
        // Stored in the companion so later panels, animations and the reply scroll math use the
        // measured height.
        keyboardHeight = height
        // The emoji container gets the keyboard's height, so switching to emoji later does not
        // move the bar.
        binding?.let {
            val params = it.emojiContainer.layoutParams
            if (params is ViewGroup.LayoutParams) {
                params.height = keyboardHeight
                it.emojiContainer.layoutParams = params
            }
        }
        binding?.emojiImageView?.visibility = View.VISIBLE
        binding?.keyboardImageView?.visibility = View.GONE
        binding?.sendContainer?.visibility = View.VISIBLE
        // The mask appears at full opacity at once, with no fade, because the keyboard is already
        // open.
        binding?.inputMaskView?.visibility = View.VISIBLE
        binding?.inputMaskView?.alpha = 1f
        binding?.inputEditText?.requestFocus()
    }

    /**
     * Deletes the comment, fetches the new total, notifies the host, and reloads the first page
     * through requestCommentData. That replaces the whole list, so pages loaded further down are
     * dropped. Errors are swallowed, and hideLoading runs after the try in either case.
     */
    fun onDeleteClick(pos: Int) {
        val dataList = viewModel.comments.value ?: return
        val item = dataList.getOrNull(pos) ?: return
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                WorkManager.deleteComment(videoItem.id, item.item.id, item.commentType)
                val commentCount = WorkManager.getCommentCount(videoItem.id, videoItem.commentCount)
                viewModel.commentCount.postValue(commentCount)
                onCountChanged?.invoke(this@CommentPopupView, commentCount)
                requestCommentData()
            } catch (e: Throwable) {
            }
            hideLoading()
        }
    }

    /**
     * Appends the emoji's name to the end of the text, whatever the cursor position, and rebuilds
     * the spannable over the whole content so the name renders as an image. The caret is then
     * moved to the end. Any exception ends the insert silently.
     */
    fun insertEmoji(pos: Int, emoji: EmoticonEntry) {
        try {
            val text = binding?.inputEditText ?: return
            val content = text.text.toString() + emoji.name
            val spannable = EmoticonSpanner.toSpannable(requireContext(), content)
            text.setText(spannable)
            text.setSelection(spannable.length)
        } catch (e: Throwable) {
            return
        }
    }

    /**
     * Checks the blacklist before any request. resp.state is the new like state: true adds 1 to
     * the count and false subtracts 1. Only that row is then rebound through itemChanged.
     */
    fun onLikeClick(pos: Int) {
        val dataList = viewModel.comments.value ?: return
        val item = dataList.getOrNull(pos) ?: return
        if (BlackListManager.isBlacklisted(item.item.user_id)) {
            showToast("您已被对方拉黑，禁止给对方点赞")
            return
        }
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                val resp = NetworkManager.request(CommentLikeRequest(item.item.id, item.commentType), CommentLikeResponse::class).data
                item.item.like = resp.state
                item.item.like_amount = item.item.like_amount + (if (!resp.state) -1 else 1)
                viewModel.itemChanged.postValue(pos)
            } catch (e: Throwable) {
            }
            hideLoading()
        }
    }

    /**
     * Inserts the replies already carried on the item directly after it, with no network call. For
     * example, pos 4 with three replies fills rows 5, 6 and 7, and the last one is flagged as the
     * last sub-comment. expanded lets requestCommentData rebuild the expansion after a refresh.
     */
    fun expandSubComments(pos: Int) {
        val dataList = viewModel.comments.value ?: return
        val item = dataList.getOrNull(pos) ?: return
        val resp = item.item.construction ?: return
        item.expanded = true
        resp.list.forEachIndexed { index, sub ->
            dataList.add(pos + 1 + index, CommentItem(false, true, index == resp.list.size - 1, resp.seq, sub))
        }
        viewModel.comments.postValue(dataList)
    }

    /**
     * The "video" argument is decoded into videoItem, and "{}" is decoded when the argument is
     * missing. The ViewModel is scoped to this fragment, so its list outlives a recreated view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoStr = arguments?.getString("video") ?: "{}"
        videoItem = jsonFormat.decodeFromString(CommentVideoItem.serializer(), videoStr)
        setStyle(STYLE_NORMAL, R.style.ComponentsCommentDialog)
        viewModel = ViewModelProvider(this).get(CommentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val emojiList = ArrayList<EmoticonEntry>()
        emojiList.addAll(EmoticonSpanner.emoticons)
        val s = ComponentsPopupCommentViewBinding.inflate(inflater, container, false)
        val radius = DisplayUtils.dpToPx(BaseApplication.instance, 12f).toFloat()
        setRoundedCorners(s.commentRootContainer, radius.toInt())
        // Both entry points clear selectedPosition, so a send from here posts a top-level comment
        // rather than a reply.
        s.commentTextView.onClick {
            viewModel.selectedPosition = null
            showKeyboardInput()
        }
        s.commentEmojiImageView.onClick {
            viewModel.selectedPosition = null
            showEmojiInput()
        }
        s.inputMaskView.onClick {
            updatePanelForOpenType()
        }
        // Sets the mode and the flag before hiding the keyboard. onKeyboardHide then keeps the bar
        // up over the already sized emoji grid.
        s.emojiImageView.onClick {
            openType = OpenType.Emoji
            emojiOpened = true
            hideSoftInput()
        }
        s.errorView.onClick {
            reloadCommentData()
        }
        s.deleteEmojiContainer.setOnClickListener {
            // Builds a soft-keyboard DEL key-down and dispatches it to the EditText, which deletes
            // before the cursor as a keyboard backspace would. Only ACTION_DOWN is sent.
            val keyDown = KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE)
            s.inputEditText.dispatchKeyEvent(keyDown)
        }
        // All three send buttons go through sendComment, which repeats the empty-text check.
        s.sendEmojiContainer.onClick {
            sendComment()
        }
        s.sendContainer.onClick {
            sendComment()
        }
        s.commentSendContainer.onClick {
            sendComment()
        }
        s.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(source: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(source: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The send buttons are enabled only while there is text.
                val enabled = if (editable.isNullOrEmpty()) false else true
                s.sendContainer.isEnabled = enabled
                s.commentSendContainer.isEnabled = enabled
            }
        })
        s.emojiRecyclerView.layoutManager = GridLayoutManager(context, 7)
        s.emojiRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // Every emoji cell gets a 6 dp top gap.
                if (position in emojiList.indices) {
                    outRect.top = DisplayUtils.dpToPx(requireContext(), 6f)
                }
            }
        })
        s.emojiRecyclerView.adapter = EmojiAdapter(this, emojiList)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        s.commentListView.layoutManager = layoutManager
        s.commentListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemPosition = parent.getChildAdapterPosition(view)
                val dataList = viewModel.comments.value
                // Only the last row gets 20 dp of bottom space. Its index comes from the ViewModel
                // list, not the adapter.
                if (itemPosition == (dataList?.size ?: 0) - 1) {
                    outRect.bottom = DisplayUtils.dpToPx(requireContext(), 20f)
                }
            }
        })
        s.commentListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val dataList = viewModel.comments.value
                if (dataList == null || dataList.isEmpty()) {
                    return
                }
                // start loading the next page when close to the end of the list
                val position = layoutManager.findLastVisibleItemPosition()
                // Paging starts once the last visible index is past size - 11, which means within
                // the last ten rows. With 30 rows, it triggers once row 20 is visible.
                val size = (viewModel.comments.value?.size ?: 0) - 11
                if (position > size) {
                    loadMoreComments()
                }
            }
        })
        s.commentListView.adapter = adapter
        binding = s
        setCommentCount(videoItem.commentCount)
        // When the ViewModel already holds rows from an earlier view, they are shown again instead
        // of being refetched.
        val originComments = viewModel.comments.value
        if (originComments != null) {
            updateComments(originComments)
        } else {
            reloadCommentData()
        }
        // A new observer also receives the current value, so the list is drawn again here.
        viewModel.comments.observe(viewLifecycleOwner) {
            updateComments(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            setContentVisible(it)
        }
        viewModel.errorShown.observe(viewLifecycleOwner) {
            showErrorView()
        }
        viewModel.itemChanged.observe(viewLifecycleOwner) {
            refreshItem(it)
        }
        viewModel.commentCount.observe(viewLifecycleOwner) {
            setCommentCount(it)
        }
        return s.root
    }

    /**
     * The animators are cancelled before binding is cleared, because their listeners hold a
     * reference to the old binding.
     */
    override fun onDestroyView() {
        showAnimator?.cancel()
        hideAnimator?.cancel()
        super.onDestroyView()
        binding = null
    }

    /**
     * Scrolls the tapped row above the input bar and keyboard, then starts a reply. At a density
     * of 3 with keyboardHeight 820: 1740 - 156 - 820 = 764, minus 159 gives 605, and minus 90
     * gives a threshold of 515. A row 700 px below the list top is scrolled by 185 px. The scroll
     * happens before the position is checked.
     */
    fun replyToComment(pos: Int, tapView: View) {
        val s = binding ?: return
        val dialogHeight = DisplayUtils.dpToPx(requireContext(), 580f)
        val inputHeight = dialogHeight - DisplayUtils.dpToPx(requireContext(), 52f) - keyboardHeight
        val bottomAvailable = inputHeight - DisplayUtils.dpToPx(requireContext(), 53f)
        val threshold = bottomAvailable - DisplayUtils.dpToPx(requireContext(), 30f)
        val tapLoc = IntArray(2)
        val recyclerLoc = IntArray(2)
        tapView.getLocationInWindow(tapLoc)
        s.commentListView.getLocationInWindow(recyclerLoc)
        val scrollDelta = tapLoc[1] - recyclerLoc[1]
        if (scrollDelta > threshold) {
            s.commentListView.smoothScrollBy(0, scrollDelta - threshold, null, 300)
        }
        val dataList = viewModel.comments.value ?: return
        val item = dataList.getOrNull(pos) ?: return
        viewModel.selectedPosition = pos
        s.inputEditText.hint = "回复 @${item.item.user_name}："
        showKeyboardInput()
    }

    /**
     * Fetches more replies using the tapped row's requestSeq and inserts them after that row. The
     * row is then no longer the last sub-comment, so isSubCommentLastPosition is cleared. An empty
     * response sets isLoadMore to false.
     */
    fun expandTwoLevel(pos: Int) {
        val dataList = viewModel.comments.value ?: return
        val item = dataList.getOrNull(pos) ?: return
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                val seq = item.requestSeq ?: ""
                val resp = NetworkManager.request(CommentTwoRequest(seq), CommentResponse::class).data
                if (resp.list.isNotEmpty()) {
                    item.isLoadMore = true
                    item.isSubCommentLastPosition = false
                    resp.list.forEachIndexed { index, sub ->
                        dataList.add(pos + 1 + index, CommentItem(false, true, index == resp.list.size - 1, resp.seq, sub))
                    }
                } else {
                    item.isLoadMore = false
                }
                viewModel.comments.postValue(dataList)
            } catch (e: Throwable) {
            }
            hideLoading()
        }
    }

    /**
     * Opens the user info page on the "main" route, passing the id, name and image as JSON.
     */
    fun openUserInfo(id: Int, name: String, icon: String) {
        val json = JsonObject(
            mapOf(
                "userId" to JsonPrimitive(id),
                "userName" to JsonPrimitive(name),
                "userImage" to JsonPrimitive(icon)
            )
        )
        ScreenRouter.openPage("main", "user/info", json.toString())
    }

    /**
     * Opens the emoji grid without the keyboard: it sizes the container, swaps the icons to show
     * the keyboard button, hides send, and slides the bar up.
     */
    fun showEmojiInput() {
        val s = binding ?: return
        openType = OpenType.Emoji
        s.inputRootContainer.visibility = View.VISIBLE
        s.inputRootContainer.translationY = 0f
        val params = s.emojiContainer.layoutParams
        if (params is ViewGroup.LayoutParams) {
            params.height = keyboardHeight
            s.emojiContainer.layoutParams = params
        }
        s.emojiImageView.visibility = View.GONE
        s.keyboardImageView.visibility = View.VISIBLE
        s.sendContainer.visibility = View.GONE
        showInputLayer()
    }

    /**
     * Only reveals the input and forces the keyboard. Icons and state are updated in
     * onKeyboardHeightChanged.
     */
    fun showKeyboardInput() {
        val s = binding ?: return
        openType = OpenType.Input
        s.inputRootContainer.visibility = View.VISIBLE
        s.inputRootContainer.translationY = 0f
        showSoftInput()
    }

    /**
     * Copies the rows into the adapter's own list and rebinds everything. Later changes to the
     * ViewModel list do not reach the adapter until they are posted.
     */
    fun updateComments(list: ArrayList<CommentItem>) {
        val adapter = (binding?.commentListView?.adapter as? CommentAdapter) ?: return
        adapter.commentList.clear()
        adapter.commentList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    fun setCommentCount(count: Int) {
        binding?.commentCountTextView?.text = count.toString()
    }

    /**
     * Wraps requestCommentData with the loading and error display. Other callers handle failures
     * themselves.
     */
    fun reloadCommentData() {
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                requestCommentData()
            } catch (e: Throwable) {
                viewModel.errorShown.postValue(true)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Loads the first page (seq null) and rebuilds the whole list, re-inserting the inline replies
     * of any comment that was expanded before. Network errors propagate to the caller.
     */
    suspend fun requestCommentData() {
        val req = CommentOneRequest(videoItem.id, null)
        val resp = NetworkManager.request(req, CommentResponse::class).data
        val uiList = ArrayList<CommentItem>()
        for (main in resp.list) {
            // keep the expanded state of comments that were already shown
            val expanded = viewModel.comments.value?.firstOrNull {
                it.item.id == main.id
            }?.expanded ?: false
            uiList.add(CommentItem(expanded, false, requestSeq = resp.seq, item = main))
            if (expanded) {
                main.construction?.list?.forEachIndexed { index, sub ->
                    uiList.add(
                        CommentItem(
                            false,
                            true,
                            index == main.construction.list.size - 1,
                            main.construction.seq,
                            sub
                        )
                    )
                }
            }
        }
        // A fresh first page re-enables paging.
        hasMore = true
        commentsLoaded = true
        viewModel.comments.postValue(uiList)
    }

    /**
     * Checks in order: empty text shows a toast. Not logged in clears the text, starts phone
     * verification and closes the panel. A blacklist by the video owner shows a toast. Otherwise
     * the panel closes and a reply or a top-level comment is sent.
     */
    fun sendComment() {
        val s = binding ?: return
        val content = s.inputEditText.text?.toString()
        if (content.isNullOrEmpty()) {
            showToast("评论内容不能为空")
            return
        }
        if (!AccountManager.isLoggedIn()) {
            s.inputEditText.setText("")
            ScreenRouter.screenNavigator?.transitionGate?.verifyPhone { }
            updatePanelForOpenType()
            return
        }
        if (BlackListManager.isBlacklisted(videoItem.userId)) {
            showToast("您已被对方拉黑，禁止给对方评论")
            return
        }
        updatePanelForOpenType()
        val selected = viewModel.selectedPosition
        // Set by replyToComment. If that index no longer exists, nothing is sent and the text is
        // kept.
        if (selected != null) {
            val dataList = viewModel.comments.value
            if (dataList != null) {
                val item = dataList.getOrNull(selected)
                if (item == null) {
                    return
                }
                sendCommentRequest(content, item.item.id, item.isSubComment)
            }
        } else {
            sendCommentRequest(content, null, false)
        }
    }

    /**
     * Sends only when checkPhone passes, and otherwise starts phone verification. Replies to a
     * sub-comment use a separate call, with the id defaulting to 0. After a successful send the
     * input is cleared, the count is refreshed and the host notified, and the list reloads. Errors
     * are shown through ToastHelper.showError.
     */
    fun sendCommentRequest(commentStr: String, id: Int?, isSubComment: Boolean) {
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                if (AccountManager.checkPhone()) {
                    if (isSubComment) {
                        WorkManager.sendSubCommentReply(videoItem.id, videoItem.commentCount, id ?: 0, commentStr)
                    } else {
                        WorkManager.sendComment(videoItem.id, videoItem.commentCount, id, commentStr)
                    }
                    binding?.inputEditText?.setText("")
                    val commentCount = WorkManager.getCommentCount(videoItem.id, videoItem.commentCount)
                    viewModel.commentCount.postValue(commentCount)
                    onCountChanged?.invoke(this@CommentPopupView, commentCount)
                    requestCommentData()
                } else {
                    ScreenRouter.screenNavigator?.transitionGate?.verifyPhone { }
                }
            } catch (e: Throwable) {
                ToastHelper.showError(BaseApplication.instance, e)
            } finally {
                hideLoading()
            }
        }
    }
}
