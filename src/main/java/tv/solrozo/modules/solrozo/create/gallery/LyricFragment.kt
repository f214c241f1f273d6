/*
 * Lets the user edit the title, subtitle and rewritten lyric lines of the view model's rewrite
 * plan, and keeps each line within maxLengthDelta characters of its original length. onCreate
 * cleans every line and records the initial errors, then onCreateContentView binds the texts and
 * submits the lyrics to the adapter. Taps on a row's edit icon or mask go through toggleEditItem,
 * which opens one row at a time for editing. The adapter's editingPosition (-1 when no row is
 * open) and errorPositions map (true for too long, false for too short) are shared by these
 * methods. onMenuDoneSelected closes any open row and returns true only when no errors remain.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.math.absoluteValue

import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.base.model.RewriteLyricItem
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryLyricFragmentBinding
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryLyricItemBinding

class LyricFragment : BaseScreenFragment<LyricArguments, LyricViewModel, LyricPresenter>() {

    lateinit var inputMethodManager: InputMethodManager



    /**
     * Example: an 8-character original allows 6 to 10 characters; 11 gives a delta of 3, which is
     * an error marked as too long.
     */
    private val maxLengthDelta = 2 //歌词字数增减最大范围

    private val viewBindingHolder = ViewBindingHolder<SolrozoGalleryLyricFragmentBinding>(this)

    private val lyricAdapter = LyricAdapter().apply {
        addOnItemChildClickListener(R.id.ivEdit) { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            toggleEditItem(item, position)
        }
        addOnItemChildClickListener(R.id.etMask) { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            // Tapping the mask of the row that is already open does nothing, so that row is not
            // closed by mistake.
            if (position == editingPosition) return@addOnItemChildClickListener
            toggleEditItem(item, position)
        }
    }

    /**
     * The same method opens a different row or closes the current one. While
     * getViewModel().isInCreate() is true, an invalid row shows a toast and stays open, and the
     * switch is blocked.
     */
    private fun toggleEditItem(item: RewriteLyricItem, position: Int) {
        if (position != lyricAdapter.editingPosition) {
            if (lyricAdapter.editingPosition != -1) {
                lyricAdapter.getItem(lyricAdapter.editingPosition)?.let {
                    val selectedPosition = lyricAdapter.editingPosition
                    val isError = updateErrorState(selectedPosition, it)
                    if (getViewModel().isInCreate()) {
                        if (isError) {
                            if (lyricAdapter.errorPositions[selectedPosition]!!) {
                                showToast("本句歌词太长，请修改")
                            }else {
                                showToast("本句歌词太短，请修改")
                            }
                            return
                        }else {
                            // Only a valid previous row is closed and rebound here; a new row is
                            // opened in the steps below.
                            lyricAdapter.editingPosition = -1
                            lyricAdapter.notifyItemChanged(selectedPosition)
                        }
                    }
                }
            }

            // Saves the content into bfEditContent before editing starts.
            item.bfEditContent = item.content
            lyricAdapter.editingPosition = position

            val binding = viewBindingHolder.binding
            // Turns the adapter position into a RecyclerView child index. Example: position 7 with
            // first visible 5 gives child 2. If the layout manager is not a LinearLayoutManager,
            // the first visible position is taken as 0.
            val index = position - ((binding.rvLyric.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                ?: 0)

            // A row above the first visible one has no child view, so no field gets focus, but
            // editingPosition is still set.
            if (index >= 0) {
                (binding.rvLyric.getChildViewHolder(binding.rvLyric.getChildAt(index))
                    as? QuickViewBindingHolder<SolrozoGalleryLyricItemBinding>)?.binding?.apply {

                        etMask.isVisible = false
                        etLyric.isEnabled = true
                        // Puts the cursor at the end of the current text.
                        etLyric.setSelection(item.content.length)
                        etLyric.requestFocus()

                        if (lyricAdapter.errorPositions.contains(position)) {
                            etLyric.setBackgroundResource( R.drawable.solrozo_lyric_edit_error_bg)
                        }else {
                            etLyric.setBackgroundColor(Color.parseColor("#0D0D13"))
                        }

                        ivEdit.setImageResource(R.drawable.icon_lyric_done)

                        // The soft keyboard is requested only when the root window insets do not
                        // already report the IME as visible.
                        if (!isImeVisible(etLyric)){
                            inputMethodManager.showSoftInput(etLyric, 0)
                        }

                    }

            }



        }else {
            // Closing the open row checks its length first; the toast text depends on whether the
            // stored flag marks it as too long or too short.
            val isError = updateErrorState(position, item)
            if (getViewModel().isInCreate() && isError) {
                if (lyricAdapter.errorPositions[position]!!) {
                    showToast("本句歌词太长，请修改")
                }else {
                    showToast("本句歌词太短，请修改")
                }
                return
            }

            lyricAdapter.editingPosition = -1
            lyricAdapter.notifyItemChanged(position)

            hideKeyboard()
        }
    }

    /**
     * Removes every character outside the CJK ideograph range U+4E00 to U+9FA5, copies the result
     * into originalRewriteContent, and rebuilds errorPositions from scratch. Returns true when no
     * line is out of range. A null lyrics list leaves errorPositions empty.
     */
    private fun sanitizeLyrics(): Boolean {
        val errors=mutableMapOf<Int, Boolean>()
        getViewModel().getRewritePlan().lyrics.let {
            it?.forEachIndexed { idx, item ->
                item.content = Regex("[^\u4E00-\u9FA5]").replace(item.content, "")
                item.originalRewriteContent = item.content
                val deltaLength = item.content.length - item.original_content.length
                if (deltaLength.absoluteValue > maxLengthDelta) {
                    errors[idx] = deltaLength > 0
                }
            }
        }
        lyricAdapter.errorPositions.clear()
        lyricAdapter.errorPositions.putAll(errors)
        lyricAdapter.notifyDataSetChanged()
        // Clearing before putAll drops stale entries for lines that are now valid.
        return errors.isEmpty()
    }

    /**
     * Updates one entry of errorPositions and rebinds that row so it shows the error state.
     * Returns whether the line is out of range.
     */
    private fun updateErrorState(position: Int, item: RewriteLyricItem): Boolean {
        val deltaLength = item.content.length - item.original_content.length
        val isError = deltaLength.absoluteValue > maxLengthDelta
        if (isError) {
            lyricAdapter.errorPositions[position] = deltaLength > 0
        }else {
            lyricAdapter.errorPositions.remove(position)
        }
        // The notify runs in both cases, so a row that was fixed loses its error state.
        lyricAdapter.notifyItemChanged(position)
        return isError
    }


    override fun getBackgroundColorOverride(): Int? = Color.parseColor("#1F1F25")

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewBindingHolder.set(
            SolrozoGalleryLyricFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )

        return viewBindingHolder.binding
            .apply {
                val rewritePlanModel=getViewModel().getRewritePlan()
                tvTitle.setText(rewritePlanModel.name)


                val accountModel= AccountManager.accountData
                val name=accountModel?.name.orEmpty()
                // With no subtitle, builds a credit from the account name (empty when there is no
                // account data) and writes it back into the plan so it is kept.
                if (rewritePlanModel.subtitle.isNullOrBlank()) {
                    val date = "制作：$name"
                    tvSubtitle.setText(date)
                    rewritePlanModel.subtitle = date
                }else {
                    tvSubtitle.setText(rewritePlanModel.subtitle)
                }

                val audioTitle = getViewModel().arguments.audio.title

                tvLyricTips.text = "基于歌曲《$audioTitle》，AI已为你生成歌词。请编辑并确保字数与原句一致。"

                rvLyric.adapter = lyricAdapter
                //先设置adapter. 再设置itemAnimator
                rvLyric.itemAnimator = null

                // Each title edit goes straight into the shared plan, so the rewritePlan getter
                // always reflects the field.
                tvTitle.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        getViewModel().getRewritePlan().name = s.toString()
                    }

                })

                // Writes subtitle edits into the plan in the same way, including replacing the
                // generated credit.
                tvSubtitle.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        getViewModel().getRewritePlan().subtitle = s.toString()
                    }

                })

                //是否保留原有歌词演唱
                switchButton.isChecked = (presenter.getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData)
                    .draft.userConfig.isOriginalLyrics == true


                lyricAdapter.submitList(rewritePlanModel.lyrics)


            }
            .root
    }

    override fun isPopGestureEnabled(): Boolean {
        return false
    }

    override fun isInsetsHandled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Obtained in onCreate so it is ready before any row opens and calls showSoftInput.
        inputMethodManager = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)!!

        // Runs before the view exists; the notify only affects the adapter, which is a field and
        // already created.
        sanitizeLyrics()
    }

    /**
     * Closes the open row by clearing editingPosition; updateErrorState then rebinds that row. On
     * any error it shows a toast and returns false.
     */
    fun onMenuDoneSelected(): Boolean {

        val selectedPosition = lyricAdapter.editingPosition
        var isError = false
        if (selectedPosition != -1) {
            lyricAdapter.editingPosition = -1
            lyricAdapter.getItem(selectedPosition)?.let {
                isError = updateErrorState(selectedPosition, it)
            }
        }

        if (lyricAdapter.errorPositions.isNotEmpty()) {
            // If the row that was just closed is invalid, its own error is reported without
            // scrolling.
            if (isError) {
                if (lyricAdapter.errorPositions[selectedPosition]!!) {
                    showToast("本句歌词太长，请修改")
                }else {
                    showToast("本句歌词太短，请修改")
                }
            } else {
                //显示第一个
                lyricAdapter.errorPositions.keys.first().let {

                    // The scroll offset is the row index times 85dp. Example: index 3 gives 255dp,
                    // converted to pixels.
                    val scrollTo = it* DisplayUtils.dpToPx(requireContext(), 85f)
                    //这里需要滚动到合适位置
                    viewBindingHolder.binding.run { scrollView.post {
                        viewBindingHolder.binding.scrollView.scrollTo(0, scrollTo)
                    } }

                    if (lyricAdapter.errorPositions[it]!!) {
                        showToast("本句歌词太长，请修改")
                    }else {
                        showToast("本句歌词太短，请修改")
                    }
                }
            }
            return false
        }


        return true

    }

    /**
     * Reads the switch state live from the view binding.
     */
    val isOriginalLyricsChecked: Boolean
        get() = viewBindingHolder.binding.switchButton.isChecked

    val rewritePlan: RewritePlan
        get() = getViewModel().getRewritePlan()



    /**
     * Returns false when the view has no root insets, for example before it is attached.
     */
    fun isImeVisible(view: View): Boolean {
        val insets = ViewCompat.getRootWindowInsets(view)
        return insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }


}
