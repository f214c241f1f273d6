/*
 * Shows an editor for time-stamped lines, either song lyrics or plain content depending on
 * presenter.isSong(), laid over an audio track with a play button and a millisecond seek bar. The
 * view model holds the lines, playback progress, playing state, free-count and recognition-cost
 * data, and this fragment observes each and redraws the matching widget. Taps on a line open a
 * popup or go straight to ModifyLyricsFragment; results come back as EventBus events that edit the
 * shared line list. Edits, searches and clears go through the presenter, and the toolbar confirm
 * button saves and then leaves the screen.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import tv.solrozo.components.utils.formatDuration
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.base.toJsonString
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R.drawable
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateEditLyricsEditPopupBinding
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateEditLyricsFragmentBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils

class EditLyricsFragment : BaseScreenFragment<EditLyricsArguments, EditLyricsViewModel, EditLyricsPresenter>() {

    /**
     * Holds the inflated layout; showLyricsList and updateProgress check isBound before use, so
     * observer callbacks that fire while no view is set are ignored.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateEditLyricsFragmentBinding>(this)

    /**
     * Time in epoch milliseconds of the last too-close toast, used to throttle that toast.
     */
    private var lastMoveTime: Long = 0

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before any listener or observer is attached, because all of them
        // read it back through bindingHolder.
        val binding = SolrozoCreateEditLyricsFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)
        setTitle(if (presenter.isSong()) "编辑歌词" else "编辑内容")
        initNavigationRightButton()
        bindingHolder.binding.recognizedContainer.setOnClickListener(this::onSaveClick)
        bindingHolder.binding.searchContainer.setOnClickListener(this::onSearchClick)
        bindingHolder.binding.clearContainer.setOnClickListener(this::onClearClick)
        bindingHolder.binding.playImageView.setOnClickListener(this::onPlayClick)
        bindingHolder.binding.editLyricsView.setEditLyricsListener(object : LyricsEditListener {

            override fun onLyricClick(position: Int, x: Float, y: Float){
                // A placeholder line has no real text, so it opens the editor directly with empty
                // text instead of showing the popup.
                if (presenter.isPlaceholderAt(position)) {
                    openModifyLyrics("", position, false)
                } else {
                    // The insert entry is offered only when the presenter reports a long enough
                    // gap after this line for a new line to fit.
                    val canInsert = presenter.hasLongGapAfter(position)
                    showEditPopup(position, x, y, canInsert)
                }
            }

            override fun onPlayProgress(second: Double) {
                // The view reports seconds while the seek bar counts milliseconds, so 12.345 s
                // becomes progress 12345.
                bindingHolder.binding.progressSeekBar.progress = (second * 1000).toInt()
            }

            override fun onDragTooClose() {
                // Shows at most one toast per 2000 ms: a call 1500 ms after the last toast returns
                // early, one at 2100 ms shows it and resets the timer.
                if (System.currentTimeMillis() - lastMoveTime < 2000) {
                    return
                }
                lastMoveTime = System.currentTimeMillis()
                showToast("移动相邻歌词的开始时间差不能小于2秒")
            }

            override fun onDragStart() {
                // Playback is paused while a line is dragged, so its time can be set without
                // playback moving the view.
                if (presenter.isPlaying()) {
                    presenter.pause()
                }
            }

        })
        if (presenter.isSong()) {
            bindingHolder.binding.searchContainerTextView.text = "搜索歌词"
            bindingHolder.binding.clearContainerTextView.text = "清除歌词"
        } else {
            bindingHolder.binding.searchContainerTextView.text = "搜索内容"
            bindingHolder.binding.clearContainerTextView.text = "清除内容"
        }

        // duration is in milliseconds, so the seek bar range and the lyrics view both use
        // milliseconds, while formatDuration is given seconds.
        bindingHolder.binding.editLyricsView.setDuration(getViewModel().duration.toInt())
        bindingHolder.binding.durationTextView.text = formatDuration(getViewModel().duration / 1000.0)
        bindingHolder.binding.progressSeekBar.max = getViewModel().duration.toInt()
        bindingHolder.binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                bindingHolder.binding.progressTimeTextView.text = formatDuration(progress / 1000.0)
                bindingHolder.binding.editLyricsView.setCurrentTime(progress / 1000.0)
                // Every progress change, from the user or from code, is written back to the view
                // model, which in turn drives updateProgress.
                getViewModel().progress.value = progress.toLong()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Touching the seek bar pauses playback so the user's scrub is not overwritten by
                // playback progress.
                presenter.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        getViewModel().lyrics.observe(viewLifecycleOwner) {
            showLyricsList(it)
        }

        getViewModel().progress.observe(viewLifecycleOwner) {
            updateProgress(it)
        }

        getViewModel().playing.observe(viewLifecycleOwner) {
            updatePlayButton()
        }

        getViewModel().transferDiamondResponse.observe(viewLifecycleOwner) {
            showRecognitionTip(it)
        }

        getViewModel().freeCount.observe(viewLifecycleOwner) {
            updateFreeCount(it)
        }

        // Draws the current list and play state right away, without waiting for the observers to
        // deliver them.
        getViewModel().lyrics.value?.let {
            showLyricsList(it)
        }
        if (getViewModel().playing.value != null) {
            updatePlayButton()
        }
        // Loading starts only after every observer is attached, so the loaded results reach the
        // widgets.
        presenter.loadData()
        return bindingHolder.binding.root
    }

    private fun initNavigationRightButton() {
        // Places the confirm button on the right edge of the toolbar with an 18 dp margin.
        val layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.let {
            it.gravity = Gravity.RIGHT
            it.rightMargin = DisplayUtils.dpToPx(requireContext(), 18f)
        }
        val rightButton = Button(requireContext())
        rightButton.let {
            it.setWidth(DisplayUtils.dpToPx(requireContext(), 62f))
            it.setHeight(DisplayUtils.dpToPx(requireContext(), 30f))
            it.titleColor = resources.getColor(R.color.base_text_white, null)
            it.text = "确定"
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            it.setBackgroundColor(resources.getColor(R.color.base_red, null))
            // Called after the colors are set, so the button's pressed-state animation uses them.
            it.updateStateAnimator()
        }
        getNavigationBar().addRightView(rightButton, layoutParams, this::onNavigationRightClick)
    }

    private fun onNavigationRightClick(v: View) {
        // The screen is popped only inside the save callback, after the presenter reports that
        // saving has finished.
        presenter.save {
            screenNavigator?.pop()
        }
    }

    private fun onSaveClick(v: View) {
        presenter.pause()
        // Passing false asks for recognition without the cost confirmation. A confirm dialog then
        // comes back through transferDiamondResponse, and accepting it calls recognize(true).
        presenter.recognize(false)
    }

    private fun onSearchClick(v: View) {
        // The search screen reports its result through LyricsSavedEvent, handled in
        // onSearchLyricsEvent.
        screenNavigator?.openWithArguments(SearchLyricsFragment::class.java, SearchLyricsArguments(presenter.isSong()))
    }

    private fun onClearClick(v: View) {
        presenter.pause()
        showDeleteDialog()
    }

    private fun onPlayClick(v: View) {
        if (presenter.isPlaying()) {
            presenter.pause()
        } else {
            presenter.play()
        }
    }

    private fun showDeleteDialog() {
        val text = if (presenter.isSong()) "确定要清空歌词？" else "确定要清空内容？"
        AlertDialog.Builder(this).also {
            it.setTitle("提示")
            it.setMessage(text)
            it.setPositiveText("确定")
            it.setNegativeText("取消")
            it.setOnPositiveClick {
                it.dismiss()
                // Clearing is done by resetting the list to a single initial line rather than by
                // emptying it.
                presenter.addInitialLine()
            }
            it.setOnNegativeClick {
                it.dismiss()
            }
        }.create().show()
    }

    private fun onPopupEditClick(popupWindow: PopupWindow, position: Int, v: View) {
        popupWindow.dismiss()
        getViewModel().lyrics.value?.let {
            it.getOrNull(position)?.let {
                // A placeholder's text is shown to the editor as empty, so the user does not edit
                // the placeholder text itself.
                openModifyLyrics(if (it.text == getViewModel().placeholder) "" else it.text, position, false)
            }
        }
    }

    private fun onPopupDeleteClick(popupWindow: PopupWindow, position: Int, v: View) {
        popupWindow.dismiss()
        presenter.removeLyricLine(position)
    }

    private fun onPopupClearClick(popupWindow: PopupWindow, position: Int, v: View) {
        popupWindow.dismiss()
        presenter.clearLyric(position)
    }

    private fun onPopupInsertClick(popupWindow: PopupWindow, position: Int, v: View) {
        popupWindow.dismiss()
        // There is no insert after a placeholder line; the popup closes and nothing else happens.
        if (presenter.isPlaceholderAt(position)) {
            return
        }
        openModifyLyrics("", position, true)
    }

    /**
     * Always consumes the back press: playback pauses and the screen closes only when the user
     * confirms discarding changes.
     */
    override fun handleBackPressed(): Boolean {
        presenter.pause()
        val dialogText = if (presenter.isSong()) "编辑歌词还没有保存，退出将导致编辑歌词丢失，确定退出么？"
        else "编辑内容还没有保存，退出将导致编辑内容丢失，确定退出么？"
        AlertDialog.Builder(this).also {
            it.setTitle("提示")
            it.setMessage(dialogText)
            it.setPositiveText("确定")
            it.setNegativeText("取消")
            it.setOnPositiveClick {
                it.dismiss()
                screenNavigator?.pop()
            }
            it.setOnNegativeClick {
                it.dismiss()
            }
        }.create().show()
        return true
    }

    private fun openModifyLyrics(text: String, position: Int, isInsert: Boolean) {
        // ModifyLyricsFragment answers with a LyricResult carrying the same position and insert
        // flag, handled in onModifyLyricEvent.
        screenNavigator?.openWithArguments(ModifyLyricsFragment::class.java, ModifyLyricsArguments(text, position, isInsert, presenter.isSong()))
    }

    private fun updateFreeCount(count: Int) {
        // The diamond cost icon is hidden while free recognitions remain (count above zero) and
        // shown at zero or below.
        bindingHolder.binding.recognizedDiamondImageView.visibility = if (count > 0) View.GONE else View.VISIBLE
    }

    private fun showLyricsList(list: List<LyricModel>) {
        if (!bindingHolder.isBound) {
            return
        }
        bindingHolder.binding.editLyricsView.setLyricsList(list)
    }

    fun isBackEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lasts from onCreate to onDestroy, longer than the view, so events are
        // received even while the view is rebuilt.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyLyricEvent(event: LyricResult) {
        // Insert places the new line halfway between the tapped line and the next one. With lines
        // at 10.0 s and 16.0 s it goes at 13.0 s. After the last line, the end is the track
        // duration in seconds, so a line at 170.0 s with a 180000 ms track gives 175.0 s.
        if (event.insert) {
            val list = getViewModel().lyrics.value ?: return
            // An event whose position is outside the current list is dropped.
            val item = list.getOrNull(event.position) ?: return
            val startTime = item.startTime
            val nextItem = list.getOrNull(event.position + 1)
            val endTime = nextItem?.startTime ?: (getViewModel().duration / 1000.0)
            val insertTime = (startTime + endTime) / 2
            // The list inside the LiveData is changed in place; setValue is not called.
            list.add(event.position + 1, LyricModel(event.lyric, insertTime))
            getViewModel().isDirty = true
        } else {
            val list = getViewModel().lyrics.value
            list?.getOrNull(event.position)?.text = event.lyric
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchLyricsEvent(event: LyricsSavedEvent) {
        // Records the path of the chosen search result and marks the edit as unsaved. loadData
        // then reloads from it, and the lyrics observer redraws the list.
        getViewModel().pendingLyricsPath = event.searchLyricsPath
        getViewModel().isDirty = true
        presenter.loadData()
    }

    private fun updatePlayButton() {
        // The icon follows presenter.isPlaying() rather than the observed value, so it reflects
        // the presenter's state when the change is delivered.
        if (presenter.isPlaying()) {
            bindingHolder.binding.playImageView.setImageResource(drawable.solrozo_create_edit_lyrics_pause)
        } else {
            bindingHolder.binding.playImageView.setImageResource(drawable.solrozo_create_edit_lyrics_play)
        }
    }

    private fun updateProgress(progress: Long) {
        if (!bindingHolder.isBound) {
            return
        }
        bindingHolder.binding.progressSeekBar.progress = progress.toInt()
    }

    fun isHomeEnabled(): Boolean {
        return false
    }

    private fun showEditPopup(position: Int, x: Float, y: Float, canInsert: Boolean) {
        val context = context ?: return
        val popupBinding = SolrozoCreateEditLyricsEditPopupBinding.inflate(LayoutInflater.from(context), null, false)
        val width = DisplayUtils.dpToPx(context, 160f)
        // The popup is 256 dp tall with the insert row and 62.5 dp shorter without it, so its
        // height matches the rows actually shown.
        val height = DisplayUtils.dpToPx(context, 256f) - if (canInsert) 0 else DisplayUtils.dpToPx(context, 62.5f)
        val popupWindow = PopupWindow(popupBinding.root, width, height, true)
        // The popup is shifted 123 dp left of the tap and 3 dp below it. Offsets are relative to
        // topContainer, since showAsDropDown places the popup under that anchor.
        val targetX: Float = x - DisplayUtils.dpToPx(context, 123f)
        val targetY: Float = y + DisplayUtils.dpToPx(context, 3f)
        val viewHeight: Float = bindingHolder.binding.editLyricsView.height.toFloat()
        val spaceBelow = viewHeight - targetY
        val totalHeight = spaceBelow + DisplayUtils.dpToPx(context, 92f)
        // Opens upward when the popup is at least as tall as the space below the tap plus 92 dp.
        // For example, at 3 px per dp with an 800 px tall view and targetY 600, spaceBelow is 200
        // and the total is 476. A 768 px popup then opens upward with the bottom arrow.
        if (height >= totalHeight) {
            popupBinding.arrowBottomImageView.visibility = View.VISIBLE
            popupBinding.arrowTopImageView.visibility = View.GONE
            // Moves the popup above the tap by its own height plus 46 dp, so the bottom arrow
            // points at the line.
            val upwardTargetY = targetY - height - DisplayUtils.dpToPx(context, 46f)
            popupWindow.showAsDropDown(bindingHolder.binding.topContainer, targetX.toInt(), upwardTargetY.toInt())
        } else {
            popupBinding.arrowTopImageView.visibility = View.VISIBLE
            popupBinding.arrowBottomImageView.visibility = View.GONE
            popupWindow.showAsDropDown(bindingHolder.binding.topContainer, targetX.toInt(), targetY.toInt())
        }
        if (canInsert) {
            popupBinding.insertContainer.visibility = View.VISIBLE
            popupBinding.insertLineView.visibility = View.VISIBLE
        } else {
            popupBinding.insertContainer.visibility = View.GONE
            popupBinding.insertLineView.visibility = View.GONE
        }
        popupBinding.editContainerTextView.text = if (presenter.isSong()) "编辑歌词" else "编辑内容"
        // Each click handler closes the popup itself, using the popupWindow and position captured
        // here.
        popupBinding.editContainer.setOnClickListener { v -> onPopupEditClick(popupWindow, position, v) }
        popupBinding.playContainer.setOnClickListener { v -> onPopupDeleteClick(popupWindow, position, v) }
        popupBinding.deleteContainer.setOnClickListener { v -> onPopupClearClick(popupWindow, position, v) }
        popupBinding.insertContainer.setOnClickListener { v -> onPopupInsertClick(popupWindow, position, v) }
    }

    private fun showRecognitionTip(response: RecognitionTransferDiamondResponse) {
        // 设置需要特殊高亮的字体颜色
        val spannableString = SpannableString(response.text)
        if (response.highlight_text.length > 0) {
            val highlightText = response.highlight_text
            // The highlight span covers the first place where highlight_text appears in the
            // message.
            val startIndex = spannableString.indexOf(highlightText)
            val endIndex = startIndex + highlightText.length
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(BaseApplication.instance, R.color.base_red)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The positive button either sends the user to top up diamonds or repeats recognition with
        // confirmation given.
        val positiveButtonText = if (response.need_buy_diamond) "去充值" else "继续使用"
        AlertDialog.Builder(this).also {
            it.setTitle("温馨提示")
            it.setMessage(spannableString)
            it.setPositiveText(positiveButtonText)
            it.setNegativeText("取消")
            it.setNegativeTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.base_text_dark_gray))
            it.setOnPositiveClick {
                it.dismiss()
                if (response.need_buy_diamond) {
                    // fromType 2 is passed as a JSON string to the buy_diamond page of the main
                    // route.
                    val params = JsonObject(mapOf("fromType" to JsonPrimitive(2)))
                    ScreenRouter.openPage("main", "mine/buy_diamond", params.toJsonString())
                } else {
                    presenter.recognize(true)
                }
            }
            it.setOnNegativeClick {
                it.dismiss()
            }
        }.create().show()
    }
}
