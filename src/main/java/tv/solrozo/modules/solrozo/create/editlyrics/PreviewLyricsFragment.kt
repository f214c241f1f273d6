/*
 * Shows the song's lyric lines in a RecyclerView where every row spans the full grid width, and
 * lets the user drag indicator rows between lines to mark a segment. The fragment only routes
 * events: the adapter and drag callback call into it, it forwards each query or move to the
 * presenter, and then it tells the adapter which rows to redraw. The view model's selectAll flag
 * decides the opening scroll and what the right navigation button offers. The OK button saves
 * through the presenter and then pops back to SearchLyricsFragment.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.create.chooselyrics.LyricsAdapter
import tv.solrozo.modules.solrozo.create.chooselyrics.LyricsIndicatorDragCallback
import tv.solrozo.modules.solrozo.databinding.SolrozoCreatePreviewLyricsFragmentBinding

class PreviewLyricsFragment : BaseScreenFragment<PreviewLyricsArguments, PreviewLyricsViewModel, PreviewLyricsPresenter>(), LyricsIndicatorDragCallback.DragEventListener, LyricsAdapter.ItemActionListener {
    /**
     * Holds the navigation bar's right button so refreshSelectAllButton can relabel it after the
     * view is built.
     */
    private val rightButtonHelper = ViewBindingHolder<Button>(this)
    private val bindingHolder = ViewBindingHolder<SolrozoCreatePreviewLyricsFragmentBinding>(this)

    private val binding: SolrozoCreatePreviewLyricsFragmentBinding
        get() = bindingHolder.binding

    private fun initLyricsList() {
        val dragCallback = LyricsIndicatorDragCallback(this)
        val itemTouchHelper = ItemTouchHelper(dragCallback)

        val adapter = LyricsAdapter(requireContext(), this)

        val screenSize = DisplayUtils.getScreenSizeDp(requireActivity())
        // Span count is the screen width in dp divided by 80, so a 360dp screen gives 4. Because
        // getSpanSize returns the full count, every item still takes a whole row.
        val spanCount = screenSize.width / 80
        val layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return spanCount
            }
        }

        binding.lyricsList.layoutManager = layoutManager
        binding.lyricsList.adapter = adapter
        // With no item animator, the frequent notify calls made during a drag redraw rows in place
        // without animating them.
        binding.lyricsList.itemAnimator = null
        
        adapter.submitList(getViewModel().showLines)

        // The helper is attached here, before the touch listener below reads its gesture listener
        // on each press.
        itemTouchHelper.attachToRecyclerView(binding.lyricsList)
        binding.lyricsList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
                // 按下时立即触发长按，使拖动无需等待长按
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    try {
                        // If the reflective lookup or cast fails, the error is only printed, and
                        // the helper keeps its own gesture handling.
                        val fieldLongPressListener = ItemTouchHelper::class.java.getDeclaredField("mItemTouchHelperGestureListener")
                        fieldLongPressListener.isAccessible = true
                        val gestureListener = fieldLongPressListener.get(itemTouchHelper) as GestureDetector.SimpleOnGestureListener
                        gestureListener.onLongPress(motionEvent)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // Returning false never claims the gesture, so the touch still reaches the list's
                // children and the ItemTouchHelper.
                return false
            }
        })

        if (!getViewModel().selectAll) {
            // Indicator i sits at adapter position 2*i+1, so selectionStart 3 puts position 5, the
            // indicator before it, at the top.
            layoutManager.scrollToPositionWithOffset((getViewModel().selectionStart) * 2 - 1, 0)
        }
    }

    /**
     * The presenter flips the mode first, so the label read next shows the option for the new
     * state. The full refresh is needed because highlighting can change on every row.
     */
    private fun refreshSelectAllButton() {
        presenter.toggleSegmentMode()
        rightButtonHelper.binding.text = if (getViewModel().selectAll) "选片段" else "全选"
        binding.lyricsList.adapter?.notifyDataSetChanged()
    }

    override fun isInsetsHandled(): Boolean {
        return true
    }

    fun isBackInterceptEnabled(): Boolean {
        return false
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(getViewModel().arguments.songName)
        getNavigationBar().reset()
        val rightButton = getNavigationBar().addRightButton("") { refreshSelectAllButton() }
        rightButton.titleColor = resources.getColor(R.color.base_text_white, null)
        rightButton.text = if (getViewModel().selectAll) "选片段" else "全选"
        rightButtonHelper.set(rightButton)
        // The binding must be set before initLyricsList and the OK button setup, because the
        // binding getter reads this holder.
        bindingHolder.set(SolrozoCreatePreviewLyricsFragmentBinding.inflate(inflater, container, false))
        initLyricsList()
        binding.okButton.setOnClickListener {
            presenter.saveLyrics {
                // The save callback can arrive after the view is gone, so it neither navigates nor
                // touches the binding in that case.
                if (!bindingHolder.isBound) return@saveLyrics
                screenNavigator?.popTo(SearchLyricsFragment::class.java)
            }
        }
        return binding.root
    }

    // ==============================================================================
    // 歌词列表拖动
    // ==============================================================================
    override fun onDragFinished(callback: LyricsIndicatorDragCallback) {
        // Clears the indicator that isDraggable selected when the drag began.
        presenter.clearIndicator()
        if (bindingHolder.isBound) {
            // Posting defers the full refresh until after this callback returns.
            binding.lyricsList.post {
                binding.lyricsList.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onItemMoved(
        callback: LyricsIndicatorDragCallback,
        fromPosition: Int,
        toPosition: Int
    ): Boolean {
        // The positions are indicator indices. If the presenter accepts the move, the adapter gets
        // the indicator's row 2*i+1 and the line row 2*i. For example, a move from 1 to 2 moves
        // row 3 to row 5 and refreshes rows 2 and 4.
        val result = presenter.moveIndicator(fromPosition, toPosition)
        val adapter = binding.lyricsList.adapter
        if (adapter == null) return result
        if (result) {
            adapter.notifyItemMoved(fromPosition * 2 + 1, toPosition * 2 + 1)
            adapter.notifyItemChanged(fromPosition * 2)
            adapter.notifyItemChanged(toPosition * 2)
        } else {
            // A rejected move redraws everything, so the dragged row snaps back to the presenter's
            // state.
            adapter.notifyDataSetChanged()
        }
        return result
    }

    override fun isDraggable(
        callback: LyricsIndicatorDragCallback,
        position: Int
    ): Boolean {
        // Asking the presenter also selects the indicator at this position, so this query has a
        // side effect that onDragFinished later undoes.
        return presenter.selectIndicatorAt(position)
    }

    // ==============================================================================
    // 歌词列表项
    // ==============================================================================
    override fun getIndicatorText(adapter: LyricsAdapter, position: Int): String? {
        return presenter.indicatorLabel(position)
    }

    override fun isHighlighted(adapter: LyricsAdapter, position: Int, type: Int): Boolean {
        return presenter.isInSegment(position, type)
    }
}
