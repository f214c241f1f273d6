/*
 * Drives the screen where the user picks a lyric range for a music-video draft, fills in title,
 * subtitle and editor text, picks audio quality or edits lyrics, and then confirms. The fragment
 * forwards drag, highlight and label queries from the list adapter and drag callback to the
 * presenter. It redraws from the view model's indicatorList, selectionStart/selectionEnd and
 * isAutoScroll values. LiveData events from the view model open popups, navigate or redraw, while
 * EventBus events, received from onCreate to onDestroy, set view-model flags that the next
 * content-view creation reads.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import tv.solrozo.base.screen.ScreenRouter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.storage.PaySuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.Field
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.text.InputFilter
import tv.solrozo.libraries.utils.DisplayUtils
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.utils.formatDuration
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.editlyrics.EditLyricsArguments
import tv.solrozo.modules.solrozo.create.editlyrics.EditLyricsFragment
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewArguments
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseLyricsFragmentBinding
import tv.solrozo.renderer.Renderer

/**
 * Implements the drag callback's listener and the adapter's item listener, so list gestures and
 * row styling are answered here and passed on to the presenter.
 */
class ChooseLyricsFragment : BaseScreenFragment<ChooseLyricsArguments, ChooseLyricsViewModel, ChooseLyricsPresenter>(), FragmentBehavior,
    LyricsIndicatorDragCallback.DragEventListener,
    LyricsAdapter.ItemActionListener {

    /**
     * Becomes true only when the user confirms leaving in the back-press dialog; until then a back
     * press asks first instead of popping.
     */
    private var finished = false
    /**
     * Holds the navigation bar's right button. It is labelled in updateSelectionState and tapped
     * through onNextButtonClick.
     */
    private val selectAllButtonHolder = ViewBindingHolder<Button>(this)
    /**
     * Holds the duration label inflated into the navigation bar; updateDurationText casts it to
     * TextView.
     */
    private val durationViewHolder = ViewBindingHolder<View>(this)

    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseLyricsFragmentBinding>(this)

    /**
     * Runs on the main thread. Because registration lasts for the whole fragment lifetime, this
     * can fire while another screen is on top; the flag is read when the content view is created
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditLyricsEvent(event: EditLyricsEvent) {
        getViewModel().isLyricsChanged = true
    }

    /**
     * Marks the view model as editing after a payment event; like the lyrics event, it only sets
     * state and does not redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        getViewModel().isEditing = true
    }

    /**
     * The first back press shows a dialog whose positive button ("取消") keeps the user here and
     * whose negative button ("确定") sets finished and pops. Once finished is true,
     * presenter.endDraftEditing runs before the normal back handling.
     */
    override fun handleBackPressed(): Boolean {
        if (finished) {
            presenter.endDraftEditing()
            return super.handleBackPressed()
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("提示")
            builder.setMessage("还没有制作完成，确定要退出吗？")
            builder.setPositiveText("取消")
            builder.setNegativeText("确定")
            builder.setOnPositiveClick { it.dismiss() }
            builder.setOnNegativeClick {
                // Set before pop so that any later back press takes the finished branch instead of
                // showing the dialog again.
                finished = true
                it.dismiss()
                screenNavigator?.pop()
            }
            builder.create().show()
            // Returning true consumes the back press while the dialog is showing.
            return true
        }
    }

    /**
     * Swipe-back is turned off, so leaving always goes through handleBackPressed and its dialog.
     */
    override fun isPopGestureEnabled(): Boolean {
        return false
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    /**
     * Order matters here: both holders used by updateSelectionState and updateDurationText are
     * filled before initLyricsList. presenter.reloadLyrics also runs before initLyricsList, which
     * submits indicatorList to the adapter.
     */
    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        val durationView = LayoutInflater.from(context).inflate(R.layout.solrozo_create_choose_lyrics_duration_view, getNavigationBar(), true)
        val durationTextView = durationView.findViewById<View>(R.id.duration_text_view)
        durationViewHolder.set(durationTextView)

        getNavigationBar().reset()
        // Created with an empty title; updateSelectionState later sets it to "选片段" or "全选"
        // depending on isAutoScroll.
        val nextButton = getNavigationBar().addRightButton("") { view: View -> this.onNextButtonClick(view) }
        nextButton.titleColor = resources.getColor(tv.solrozo.base.R.color.base_text_white, null)
        selectAllButtonHolder.set(nextButton)
        selectAllButtonHolder.binding.visibility = if (getViewModel().draft.activity_id == null) View.VISIBLE else View.GONE //有活动 id 时隐藏全选按钮

        val binding = SolrozoCreateChooseLyricsFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        presenter.reloadLyrics()

        initLyricsList()

        // The label depends on the presenter's song mode: lyrics editing for songs, content
        // editing otherwise.
        bindingHolder.binding.editButton.setText(if(presenter.isSongMode()) "编辑歌词" else "编辑内容")

        // The three watchers below write straight into this config object, so the typed text is
        // kept without a separate save step.
        val mvUserConfig = getViewModel().userConfig

        bindingHolder.binding.titleEditText.let{
            // Using += appends to any filters the layout already set. Title is limited to 12
            // characters; subtitle and editor are limited to 15.
            it.filters += InputFilter.LengthFilter(12)
            it.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    val str = text?.toString() ?: ""
                    // bindingOrNull is used because the watcher can outlive the bound view; the
                    // config write below still happens when unbound.
                    bindingHolder.bindingOrNull?.let{
                        it.titleClearImageView.visibility = if(str.isEmpty()) View.GONE else View.VISIBLE
                    }
                    mvUserConfig.title = str
                }

            })
        }
        bindingHolder.binding.titleClearImageView.setOnClickListener(this::onClearTitleClick)

        bindingHolder.binding.subtitleEditText.let{
            it.filters += InputFilter.LengthFilter(15)
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    val str = text?.toString() ?: ""

                    bindingHolder.bindingOrNull?.let{
                        it.subtitleClearImageView.visibility = if(str.isEmpty()) View.GONE else View.VISIBLE
                    }

                    mvUserConfig.subtitle = str
                }

            })
        }
        bindingHolder.binding.subtitleClearImageView.setOnClickListener(this::onClearSubtitleClick)

        bindingHolder.binding.editorEditText.let{
            it.filters += InputFilter.LengthFilter(15)
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    val str = text?.toString() ?: ""

                    bindingHolder.bindingOrNull?.let{
                        it.editorClearImageView.visibility = if(str.isEmpty()) View.GONE else View.VISIBLE
                    }

                    mvUserConfig.editor = str
                }

            })
        }
        bindingHolder.binding.editorClearImageView.setOnClickListener(this::onClearEditorClick)

        // The watchers are added before these setText calls, so restoring saved values also sets
        // each clear icon's visibility and writes the same value back into mvUserConfig.
        bindingHolder.binding.titleEditText.setText(mvUserConfig.title)
        bindingHolder.binding.subtitleEditText.setText(mvUserConfig.subtitle)
        bindingHolder.binding.editorEditText.setText(mvUserConfig.editor)

        bindingHolder.binding.okButton.setOnClickListener(this::onOkButtonClick)

        bindingHolder.binding.selectAudioButton.setOnClickListener(this::onSelectAudioButtonClick)
        bindingHolder.binding.editButton.setOnClickListener(this::onEditButtonClick)
        updateDurationText()

        (getViewModel().stateLiveData.value as LeftButtonState?)?.let {
            updateLeftButtons(it)
        } ?: presenter.refreshLeftButtonState()

        // After a lyrics edit, with the range unchanged, confirmation starts automatically.
        // Because isLyricsChanged is true, onConfirmClick shows the clear-recordings dialog when
        // recordings exist, and otherwise goes straight to the draft.
        if(getViewModel().isLyricsChanged && !presenter.hasSelectionChanged()) {
            // Runs in the view model's scope: loading shows, then a 300 ms wait passes before
            // onConfirmClick and hideLoading.
            getViewModel().viewModelScope.launch {
                showLoading()
                delay(300)
                onConfirmClick()
                hideLoading()
            }
        }

        getViewModel().promptEvent.observe(viewLifecycleOwner) {
            showAudioQualityPopup()
        }

        getViewModel().editLyricsEvent.observe(viewLifecycleOwner) {
            // The event payload is cast to String and passed as the VIP page's source value.
            openVipPage(it as String)
        }

        getViewModel().lyricsEvent.observe(viewLifecycleOwner) {
            gotoEditLyrics()
        }

        getViewModel().refreshEvent.observe(viewLifecycleOwner) {
            refreshLyricsList()
        }

        getViewModel().stateLiveData.observe(viewLifecycleOwner) {
            updateLeftButtons(it as LeftButtonState)
        }

        getViewModel().clickEvent.observe(viewLifecycleOwner) {
            gotoMvPreview()
        }

        return bindingHolder.binding.root
    }

    /**
     * The drag callback asks this before starting a drag. The presenter decides whether the row at
     * this position is a pickable indicator.
     */
    override fun isDraggable(
        callback: LyricsIndicatorDragCallback,
        position: Int
    ): Boolean {
        return presenter.pickIndicator(position)
    }

    /**
     * Keeps the adapter in step with the presenter's move. Each indicator index i uses adapter
     * rows 2*i and 2*i+1: the odd row is moved and both even rows are refreshed. For example, from
     * 3 to 5 moves row 7 to 11 and refreshes rows 6 and 10. A rejected move redraws everything so
     * the dragged row snaps back.
     */
    override fun onItemMoved(
        callback: LyricsIndicatorDragCallback,
        fromPosition: Int,
        toPosition: Int
    ): Boolean {
        val result = presenter.moveIndicator(fromPosition, toPosition)

        bindingHolder.binding.lyricsList.adapter?.let{
            if(result){
                val fromPositionIndex = fromPosition * 2
                val toPositionIndex = toPosition * 2
                it.notifyItemMoved(fromPositionIndex + 1, toPositionIndex + 1)
                it.notifyItemChanged(fromPosition * 2)
                it.notifyItemChanged(toPosition * 2)
                updateDurationText()
            } else {
                it.notifyDataSetChanged()
            }
        }
        // The seat view is transparent only when the selection ends at the last indicator, and
        // black otherwise.
        if(getViewModel().selectionEnd == getViewModel().indicatorList.size - 1){
            bindingHolder.binding.seatView.setBackgroundColor(Color.TRANSPARENT)
        }else{
            bindingHolder.binding.seatView.setBackgroundColor(Color.BLACK)
        }

        return result
    }

    /**
     * The indicator is cleared first. The full redraw is posted so it runs after the current touch
     * and layout pass. Playback then restarts from the start of the new selection.
     */
    override fun onDragFinished(
        callback: LyricsIndicatorDragCallback
    ) {

        presenter.clearIndicator()

        // isBound is checked because the drag can end after the view is gone.
        if(bindingHolder.isBound){
            bindingHolder.binding.lyricsList.post{
                notifyListChanged()
            }
        }
        presenter.seekToSelectionStart()
        presenter.startPlayback()
    }

    override fun isHighlighted(
        adapter: LyricsAdapter,
        position: Int,
        itemType: Int
    ): Boolean {
        val result = presenter.isInSelection(position, itemType)

        return result
    }

    /**
     * Supplies the label text for the indicator row at this position, as given by the presenter.
     */
    override fun getIndicatorText(adapter: LyricsAdapter, position: Int): String? {
        return presenter.getLineLabel(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the renderer is set up before any base-class creation
        // work.
        Renderer.setup()
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just the view's, and paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.startPlayback()
    }

    override fun onPause() {
        super.onPause()
        presenter.pausePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onNextButtonClick(view: View) {
        onNextClick()
    }

    /**
     * With no indicators there is nothing to select, so the tap is ignored. Otherwise the
     * presenter resets the selection and every selection-driven view is redrawn.
     */
    private fun onNextClick(){
        if (getViewModel().indicatorList.isEmpty()) {
            return
        }

        presenter.resetSelection()
        updateSelectionState()
    }

    private fun showAudioQualityPopup() {
        // The popup starts on the quality currently stored in songConfig; its buttons get their
        // handlers before show().
        AudioQualityPopup(this, if (getViewModel().songConfig.useHDAudio) AudioQuality.HIGH else AudioQuality.NORMAL).let {
            it.okButton.setOnClickListener { view -> this.onAudioQualityConfirmClick(it, view) }
            it.buyVipButton.setOnClickListener { view -> this.onAudioQualityVipClick(it, view) }

            it.show()
        }
    }

    private fun onAudioQualityConfirmClick(dialog: AudioQualityPopup, view: View) {
        // Only the confirm button writes the choice back, so closing the popup any other way
        // leaves songConfig unchanged.
        getViewModel().songConfig.useHDAudio = dialog.audioQuality == AudioQuality.HIGH
        updateAudioQualityText()
        dialog.dismiss()
    }

    private fun onAudioQualityVipClick(dialog: AudioQualityPopup, view: View) {
        dialog.dismiss()
        openVipPage("选择音质")
    }

    /**
     * A user who is not logged in is sent to phone verification with an empty callback, so they
     * must tap again afterwards. onSelectAudioButtonClick uses the same gate.
     */
    private fun onEditButtonClick(view: View) {
        if(!AccountManager.isLoggedIn()){
            screenNavigator?.transitionGate?.verifyPhone { }
            return
        }

        presenter.startLyricsEditing()
    }

    private fun onClearTitleClick(view: View) {
        bindingHolder.binding.titleEditText.setText("")
    }

    private fun onClearSubtitleClick(view: View) {
        bindingHolder.binding.subtitleEditText.setText("")
    }

    private fun onClearEditorClick(view: View) {
        bindingHolder.binding.editorEditText.setText("")
    }

    private fun onOkButtonClick(view: View) {
        onConfirmClick()
    }

    private fun refreshLyricsList(){
        bindingHolder.binding.lyricsList.adapter?.notifyDataSetChanged()
        updateListVisibility()
    }

    private fun gotoMvPreview(){
        screenNavigator?.openWithArguments(MVPreviewFragment::class.java, MVPreviewArguments(getViewModel().arguments.isEdit))
    }

    private fun onSelectAudioButtonClick(view: View) {
        if(!AccountManager.isLoggedIn()){
            screenNavigator?.transitionGate?.verifyPhone { }
            return
        }
        presenter.selectAudioQuality()
    }

    /**
     * Recordings are warned about only if they exist and either the lyrics or the selected range
     * has changed. In every other case the flow goes straight to the MV draft.
     */
    private fun onConfirmClick(){
        if (getViewModel().hasRecordings && (getViewModel().isLyricsChanged || presenter.hasSelectionChanged())) {
            showClearRecordingsDialog()
        } else {
            presenter.gotoEditMVDraft()
        }
    }

    /**
     * Shared redraw for mode and selection changes. Auto-scroll mode shows the title, subtitle and
     * editor fields and labels the right button "选片段". Otherwise those fields are hidden and the
     * button reads "全选".
     */
    private fun updateSelectionState() {
        // Same seat-view rule as in onItemMoved, except that auto-scroll mode always makes it
        // transparent.
        if (getViewModel().isAutoScroll || getViewModel().selectionEnd == getViewModel().indicatorList.size - 1) {
            bindingHolder.binding.seatView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            bindingHolder.binding.seatView.setBackgroundColor(Color.BLACK)
        }
        if (getViewModel().isAutoScroll) {
            bindingHolder.binding.titleContainer.visibility = View.VISIBLE
            bindingHolder.binding.subtitleContainer.visibility = View.VISIBLE
            bindingHolder.binding.editorContainer.visibility = View.VISIBLE

        } else {
            bindingHolder.binding.titleContainer.visibility = View.GONE
            bindingHolder.binding.subtitleContainer.visibility = View.GONE
            bindingHolder.binding.editorContainer.visibility = View.GONE
        }

        updateDurationText()

        selectAllButtonHolder.binding.setText(if (getViewModel().isAutoScroll) "选片段" else "全选")

        // A full redraw is needed because highlight state can change for every row.
        bindingHolder.binding.lyricsList.adapter?.notifyDataSetChanged()
    }

    private fun showClearRecordingsDialog() {
        val s = if(presenter.isSongMode()) "歌词" else "内容"

        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("调整$s" + "会丢失已经完成的录音，需要重新录制，是否继续？")
        builder.setPositiveText("确定")
        builder.setOnPositiveClick { dialog ->
            dialog.dismiss()
            // Recordings are cleared before moving on, so the draft screen never sees the stale
            // recordings.
            presenter.clearRecordings()
            presenter.gotoEditMVDraft()
        }
        builder.setNegativeText("取消")
        builder.setOnNegativeClick { dialog -> dialog.dismiss() }
        builder.create().show()
    }

    private fun updateAudioQualityText() {
        val useHDAudio = getViewModel().songConfig.useHDAudio

        // Safe to call when the view is unbound; the label update is then skipped.
        bindingHolder.bindingOrNull?.selectAudioTextView?.let {
            if (useHDAudio) {
                it.text = "高品质" // "HD"
            } else {
                it.text = "标准音质" // "Standard"
            }
        }
    }

    /**
     * Formats the presenter's selection duration with formatDuration and shows it in the
     * navigation-bar label.
     */
    private fun updateDurationText() {
        val duration = presenter.getSelectionDuration()
        val durationText = formatDuration(duration)

        (durationViewHolder.binding as TextView).text = durationText
    }

    /**
     * Each state toggles the same four views. Only SelectAudioQuality also refreshes the quality
     * label, and only EditLyrics shows the VIP badge next to the edit button.
     */
    private fun updateLeftButtons(leftButtonState: LeftButtonState) {
        when (leftButtonState) {
            LeftButtonState.SelectAudioQuality -> {
                bindingHolder.binding.viewBaseLine.visibility = View.VISIBLE
                bindingHolder.binding.selectAudioButton.visibility = View.VISIBLE
                bindingHolder.binding.editButton.visibility = View.GONE
                bindingHolder.binding.vipImageView.visibility = View.GONE
                updateAudioQualityText()
            }

            LeftButtonState.EditLyrics -> {
                bindingHolder.binding.viewBaseLine.visibility = View.VISIBLE
                bindingHolder.binding.selectAudioButton.visibility = View.GONE
                bindingHolder.binding.editButton.visibility = View.VISIBLE
                bindingHolder.binding.vipImageView.visibility = View.VISIBLE

            }
            LeftButtonState.None -> {
                bindingHolder.binding.editButton.visibility = View.GONE
                bindingHolder.binding.selectAudioButton.visibility = View.GONE
                bindingHolder.binding.vipImageView.visibility = View.GONE
                bindingHolder.binding.viewBaseLine.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the bought-VIP page with a JSON argument of the form {"source": source}, so the page
     * can tell which entry point opened it.
     */
    private fun openVipPage(source: String) {
        ScreenRouter.openPage("main", "mine/bought_vip", JsonObject(mapOf("source" to JsonPrimitive(source))).toString())
    }

    /**
     * Builds the list. Every item spans all columns, so the grid behaves as a single column. With
     * a 1080-pixel-wide screen, spanCount is 1080 / 80 = 13, and each item takes all 13 spans.
     */
    private fun initLyricsList() {
        val lyricsListDragCallback = LyricsIndicatorDragCallback(this)
        val itemTouchHelper = ItemTouchHelper(lyricsListDragCallback)

        val activity = requireActivity()

        val context = requireContext()

        val adapter = LyricsAdapter(context, this)

        val spanCount = DisplayUtils.getScreenSize(activity).width / 80

        val layoutManager = GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = spanCount
        }
        bindingHolder.binding.lyricsList.layoutManager = layoutManager
        bindingHolder.binding.lyricsList.adapter = adapter
        // Item animations are turned off, so the frequent notifyItemMoved and full redraws during
        // a drag apply at once.
        bindingHolder.binding.lyricsList.itemAnimator = null
        adapter.submitList(getViewModel().indicatorList)

        itemTouchHelper.attachToRecyclerView(bindingHolder.binding.lyricsList)

        bindingHolder.binding.lyricsList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // 按下时直接触发 ItemTouchHelper 的长按回调，使拖拽无需长按
                if (e.action == MotionEvent.ACTION_DOWN) {
                    // If the private field lookup or the cast fails, the error is printed and
                    // dragging falls back to ItemTouchHelper's normal long press.
                    try {
                        val f: Field = ItemTouchHelper::class.java.getDeclaredField("mItemTouchHelperGestureListener")
                        f.isAccessible = true
                        (f.get(itemTouchHelper) as GestureDetector.SimpleOnGestureListener).onLongPress(e)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }

                }

                // Returns false so the touch still goes on to the list and to ItemTouchHelper.
                return false
            }
        })

        // Outside auto-scroll mode, the list is scrolled so that row 2*selectionStart-1 sits at
        // the top. For example, selectionStart 4 puts row 7, the row just before that indicator's
        // even row 8, at the top.
        if (!getViewModel().isAutoScroll) {
            layoutManager.scrollToPositionWithOffset(getViewModel().selectionStart * 2 - 1, 0)
        }

        updateListVisibility()
    }

    /**
     * An empty list is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * empty-text view shows. The selection views are then refreshed in either case.
     */
    private fun updateListVisibility() {
        if (getViewModel().indicatorList.isNotEmpty()) {
            bindingHolder.binding.lyricsList.visibility = View.VISIBLE
            bindingHolder.binding.lyricsEmptyTextView.visibility = View.GONE
        } else {
            bindingHolder.binding.lyricsEmptyTextView.visibility = View.VISIBLE
            bindingHolder.binding.lyricsList.visibility = View.INVISIBLE
        }

        updateSelectionState()
    }

    /**
     * Null-safe full redraw, used from posted callbacks that may run after the view is gone.
     */
    private fun notifyListChanged() {
        bindingHolder.bindingOrNull?.lyricsList?.adapter?.notifyDataSetChanged()
    }

    /**
     * When recorded segments exist, a confirm dialog warns that editing lyrics deletes the filled
     * material. Otherwise the lyrics editor opens directly with default arguments.
     */
    private fun gotoEditLyrics() {
        if (presenter.hasRecordedSegments()) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("提示")
            builder.setMessage("编辑歌词会删除已经填充完成的素材，请在素材填充前进行歌词编辑，是否继续编辑歌词？")
            builder.setPositiveText("确定")
            builder.setOnPositiveClick { dialog ->
                dialog.dismiss()
                screenNavigator?.openWithArguments(EditLyricsFragment::class.java, EditLyricsArguments())
            }
            builder.setNegativeText("取消")
            builder.setOnNegativeClick { dialog -> dialog.dismiss() }
            builder.create().show()
        } else {
            screenNavigator?.openWithArguments(EditLyricsFragment::class.java, EditLyricsArguments())
        }
    }
}
