/*
 * Shows the materials of one MV segment in a horizontal list, with a score readout, an auto-fill
 * button and a switch between single-sentence and segmented modes. The view model's segment index,
 * score and auto-fill mode LiveData drive what is shown. Edits such as moves, deletes, auto-fill
 * and mode changes go with the current segment index to materialListener, which decides whether
 * they apply. Selecting and loading go through the presenter, and lyricsChecker is asked whether
 * the mode may change. The binding is only valid between onCreateContentView and onDestroyView,
 * and most members read it without checking.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.widget.CompoundButton
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.ui.view.SwitchButton
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialArguments
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig
import tv.solrozo.modules.solrozo.create.mv.utils.EditSegmentMaterialDragCallback
import tv.solrozo.modules.solrozo.create.mv.utils.SegmentDragListener
import tv.solrozo.modules.solrozo.create.mv.view.MVSegmentMaterialAdapter
import tv.solrozo.modules.solrozo.create.mv.view.ScoreAnimation
import tv.solrozo.modules.solrozo.create.mv.view.MVSegmentAdapterListener
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkEditSegmentMaterialFragmentBinding

class MVEditSegmentMaterialFragment : NoneArgumentsScreenFragment<MVEditSegmentMaterialViewModel, MVEditSegmentMaterialPresenter>(), SegmentDragListener,
    MVSegmentAdapterListener {

    private val viewBindingHolder = ViewBindingHolder<SolrozoCreateMvWorkEditSegmentMaterialFragmentBinding>(this)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBindingHolder.set(SolrozoCreateMvWorkEditSegmentMaterialFragmentBinding.inflate(inflater, container, false))

        viewBindingHolder.binding.materialList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        viewBindingHolder.binding.materialList.adapter = MVSegmentMaterialAdapter(this, this)

        // The drag callback calls back into this fragment through the SegmentDragListener methods
        // below to decide whether a move is allowed and to apply it.
        ItemTouchHelper(EditSegmentMaterialDragCallback(this)).attachToRecyclerView(viewBindingHolder.binding.materialList)
        val scoreView = viewBindingHolder.binding.scoreView
        scoreHelper = ScoreAnimation(scoreView, viewBindingHolder.binding.scoreTextView).apply {
            // Starts the readout at zero until the observed score arrives.
            updateScore(0.0)
        }

        viewBindingHolder.binding.autoFillButton.setOnClickListener {
            startAutoFill()
        }

        viewBindingHolder.binding.modeSwitchButton.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(switchButton: CompoundButton, isChecked: Boolean) {
                // Changes made in code through setModeSwitchChecked set updatingModeSwitch, so
                // only user toggles reach handleSingleSentenceSwitch and the confirmation dialog
                // cannot be reopened by its own reverts.
                if (!updatingModeSwitch) handleSingleSentenceSwitch(isChecked)
            }
        })

        // Listen for layout changes to get the final position of the auto-fill button
        viewBindingHolder.binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout callbacks can still arrive after the view is unbound, so this returns
                // before touching the binding.
                if (!viewBindingHolder.isBound) return

                // Get the button's position in the window
                getAutoFillButtonRect()?.let { buttonRect ->
                    materialListener?.onAutoFillRectChanged(buttonRect)
                }

                // The listener is removed after the first layout even when no rect was found, so
                // the position is reported at most once per view.
                viewBindingHolder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Album drafts hide auto-fill and scoring, and a null flag counts as not an album.
        if (getViewModel().draftState.draft.is_album == true) {
            viewBindingHolder.binding.autoFillButton.visibility = View.GONE
            viewBindingHolder.binding.scoreGroup.visibility = View.GONE
        }

        getViewModel().segmentIndex.observe(viewLifecycleOwner) { segmentIndex ->
            onSegmentIndexChanged(segmentIndex)
        }
        getViewModel().score.observe(viewLifecycleOwner) { score ->
            onScoreChanged(score)
        }
        getViewModel().autoFillMode.observe(viewLifecycleOwner) { autoFillMode ->
            onAutoFillModeChanged(autoFillMode)
        }

        // Loading comes after the observers are registered so that the values it posts update the
        // views.
        refreshSegments()

        return viewBindingHolder.binding.root
    }

    override fun isDragEnabled(): Boolean {
        return false
    }

    /**
     * The list only animates the move when materialListener accepts it; with no selected segment
     * or no listener, the drag is refused.
     */
    override fun moveMaterial(dragCallback: EditSegmentMaterialDragCallback, fromPosition: Int, toPosition: Int): Boolean {
        val segmentIndex = getViewModel().segmentIndex.value ?: return false
        val accept = materialListener?.onMaterialMoved(this, segmentIndex, fromPosition, toPosition) ?: false
        if (accept) {
            viewBindingHolder.bindingOrNull?.materialList?.adapter?.notifyItemMoved(fromPosition, toPosition)
        }
        return accept
    }

    override fun isPositionWithinFiles(dragCallback: EditSegmentMaterialDragCallback, position: Int): Boolean {
        val selectConfig = presenter.getSelectedConfig() ?: return false
        // Positions at or past the file count are not files, so with 3 files positions 0 to 2
        // return true and 3 returns false.
        return position < selectConfig.files.size
    }

    override fun onDragFinished(dragCallback: EditSegmentMaterialDragCallback) {
        // Defer the refresh by posting it to the list
        val binding = viewBindingHolder.bindingOrNull ?: return
        val materialList = binding.materialList
        // Posting runs the full refresh after the drag callback has returned, instead of calling
        // notifyDataSetChanged from inside the ItemTouchHelper callback.
        materialList.post {
            refreshMaterialList(materialList)
        }
    }

    override fun onAddMaterialClicked(adapter: MVSegmentMaterialAdapter) {
        val segmentKey = presenter.getSegmentKey()
        val selectConfig = presenter.getSelectedConfig()
        // When no config is selected, leftDuration is passed as null, and nothing opens if
        // screenNavigator is null.
        screenNavigator?.openWithArguments(
            ChooseMaterialFragment::class.java,
            ChooseMaterialArguments(
                title = segmentKey,
                shape = getViewModel().draftState.draft.shape,
                songTag = getViewModel().draftState.draft.songConfig.audio.tag,
                leftDuration = selectConfig?.leftSeconds,
                isFreeStyle = presenter.isSingleSentenceMode()
            )
        )
    }

    override fun onItemClicked(adapter: MVSegmentMaterialAdapter, mvUserSegmentConfig: MVUserSegmentConfig, position: Int) {
        val segmentIndex = getViewModel().segmentIndex.value ?: return
        presenter.selectMaterial(position, segmentIndex)
    }

    override fun onRemoveClicked(adapter: MVSegmentMaterialAdapter, mvUserSegmentConfig: MVUserSegmentConfig, position: Int) {
        val segmentIndex = getViewModel().segmentIndex.value ?: return
        // Deletion is left to the listener, and the list here is not changed until the segment
        // data is refreshed.
        materialListener?.onMaterialDeleted(this, segmentIndex, position)
    }

    override fun canAddMaterial(adapter: MVSegmentMaterialAdapter, mvUserSegmentConfig: MVUserSegmentConfig): Boolean {
        return presenter.isSegmentEditable(mvUserSegmentConfig)
    }

    fun refreshSegments() {
        presenter.loadSegments()
    }

    private fun refreshMaterialList(materialList: RecyclerView) {
        // After rebinding every item, the current segment is reported to the listener again so it
        // can resync with the new order.
        materialList.adapter?.notifyDataSetChanged()

        val segmentIndex = getViewModel().segmentIndex.value ?: return
        materialListener?.onSegmentSelected(this, segmentIndex)
    }

    fun selectSegment(segmentIndex: Int) {
        presenter.selectSegment(segmentIndex)
    }

    fun updateScoreMode() {
        // A missing lyricsChecker counts as segmented mode, and the switch is checked for
        // segmented mode, which is the inverse of singleSentenceMode.
        val singleSentenceMode = lyricsChecker?.isSingleSentenceMode(this) == true
        setModeSwitchChecked(!singleSentenceMode)
        materialListener?.setSingleSentenceMode(singleSentenceMode)
        viewBindingHolder.binding.labelScore.text = if (singleSentenceMode) "作品评分" else "本句评分"
    }

    private fun onSegmentIndexChanged(segmentIndex: Int) {
        val selectConfig = presenter.getSegmentConfig(segmentIndex)

        // The cast relies on the adapter set in onCreateContentView.
        val adapter = viewBindingHolder.binding.materialList.adapter as MVSegmentMaterialAdapter
        adapter.submitConfig(selectConfig)
        adapter.notifyDataSetChanged()

        // Update score for the selected segment
        getViewModel().score.postValue(selectConfig.score)
        // Unlike setModeSwitchChecked, this assignment leaves the guard flag off, so if the value
        // differs the change listener runs as for a user toggle.
        viewBindingHolder.binding.modeSwitchButton.isChecked = !presenter.isSingleSentenceMode()
    }

    private fun onAutoFillModeChanged(autoFillMode: AutoFillTextMode) {
        // Any other mode leaves the button text as it was.
        when (autoFillMode) {
            AutoFillTextMode.Fill -> {
                viewBindingHolder.binding.autoFillButton.text = "填充素材"
            }

            AutoFillTextMode.Replace -> {
                viewBindingHolder.binding.autoFillButton.text = "重新填充"
            }

            else -> {

            }
        }
    }

    private fun onScoreChanged(score: Double) {
        scoreHelper?.animateToScore(score)
    }

    fun startAutoFill() {
        val segmentIndex = getViewModel().segmentIndex.value ?: return
        // With no mode observed yet, auto-fill runs in Fill mode.
        val autoFillMode = getViewModel().autoFillMode.value ?: AutoFillTextMode.Fill
        materialListener?.onAutoFill(this, autoFillMode, segmentIndex)
    }

    fun setLyricsChecker(listener: EditSegmentListener?) {
        lyricsChecker = listener
    }

    // State variables

    private var scoreHelper: ScoreAnimation? = null
    /**
     * Set by the host, this listener receives every edit, and a null listener means edits are
     * ignored or refused.
     */
    var materialListener: MaterialActionListener? = null
    private var lyricsChecker: EditSegmentListener? = null
    /**
     * This flag is true only while setModeSwitchChecked runs, because the change listener is
     * called synchronously from the isChecked setter.
     */
    private var updatingModeSwitch = false

    private fun setModeSwitchChecked(checked: Boolean) {
        updatingModeSwitch = true
        viewBindingHolder.binding.modeSwitchButton.isChecked = checked
        updatingModeSwitch = false
    }

    private fun handleSingleSentenceSwitch(isChecked: Boolean) {
        // Unchecking asks for single-sentence mode, so the switch goes back to checked at once and
        // is only unchecked again when the dialog is confirmed, while cancelling leaves it
        // checked.
        if (!isChecked) {
            setModeSwitchChecked(true)
            // 切换到一段式
            AlertDialog.Builder(this).apply {
                setTitle("提示")
                setMessage("切换单句模式会重新排列素材，是否继续切换？")
                setPositiveText("确定")
                setOnPositiveClick {
                    it.dismiss()
                    setModeSwitchChecked(false)
                    materialListener?.setSingleSentenceMode(true)
                    viewBindingHolder.binding.labelScore.text = "作品评分"
                }
                setNegativeText("取消")
                setOnNegativeClick {
                    it.dismiss()
                }
            }.create().show()
        } else {
            // 切换到分段试
            if (lyricsChecker?.canSwitchToSingleSentence(this) != true) {
                // The switch stays unchecked when no checker is set or it refuses, for example
                // when there are no lyrics.
                setModeSwitchChecked(false)
                showToast("没有歌词无法使用单句模式")
                return
            }
            materialListener?.setSingleSentenceMode(false)
            viewBindingHolder.binding.labelScore.text = "本句评分"
        }
    }

    fun getAutoFillButtonRect(): Rect? {
        if (!viewBindingHolder.isBound) return null

        val location = IntArray(2)
        val autoFillButton = viewBindingHolder.binding.autoFillButton
        autoFillButton.getLocationInWindow(location)

        // A window location of (0, 0) is taken to mean the button is not laid out yet, so a button
        // placed exactly at the origin also gives null.
        val buttonRect = if (location[0] > 0 || location[1] > 0) {
            Rect(
                location[0],
                location[1],
                location[0] + autoFillButton.width,
                location[1] + autoFillButton.height
            )
        } else {
            null
        }
        return buttonRect
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The helper holds views, and onScoreChanged uses a safe call, so later score updates do
        // nothing until the view is created again.
        scoreHelper = null
    }
}
