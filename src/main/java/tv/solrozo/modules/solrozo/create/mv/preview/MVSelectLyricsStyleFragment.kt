/*
 * Lets the user pick a font, a preset style, a text color, a border color, a size step and, in one
 * layout, a playback speed for a music video's text, and shows each choice live on sample preview
 * views. Every selection index is kept twice in the view model, once for the title and once for
 * the subtitle. The resolve and set helpers route each read and write to the copy chosen by
 * isTitleSelected, and the apply helpers paint only the matching preview views.
 * onCreateContentView builds four horizontal lists whose click handlers update an index, repaint
 * the changed rows and keep the preset and color choices in step. It then paints the saved state,
 * either at once or after the presenter loads fonts and styles.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.create.components.MVRenderTemplateType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType
import tv.solrozo.modules.solrozo.create.mv.view.SizeStepView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvSelectLyricsStyleFragmentBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils
import kotlin.math.roundToInt

/**
 * The parent template in the arguments decides the layout through renderer_type. Header shows a
 * title and a subtitle, each with its own selections. Lyrics shows one line. Every other type
 * shows three lines plus a speed bar.
 */
class MVSelectLyricsStyleFragment() : BaseScreenFragment<MVSelectLyricsStyleArguments, MVSelectLyricsStyleViewModel, MVSelectLyricsStylePresenter>() {

    /**
     * Asynchronous callbacks check isBound so they do nothing once the view is gone. Code that
     * runs synchronously during setup reads binding directly.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateMvSelectLyricsStyleFragmentBinding>(this)

    override fun isPopGestureEnabled(): Boolean {
        return false
    }

    fun isBackButtonVisible(): Boolean {
        return false
    }

    /**
     * Adds a fixed-size red button with a fixed white label to the right of the navigation bar.
     * Tapping it runs presenter.save, and the pop is posted through runOnUiThread so it runs on
     * the main thread whichever thread save calls back on.
     */
    private fun initNavigationRightButton() {
        val layoutParams = Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT,
            Toolbar.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.RIGHT
        // Sizes are given in dp and converted to pixels for the current display; for example, 18dp
        // is 54px on a density-3 screen.
        layoutParams.rightMargin = DisplayUtils.dpToPx(requireContext(), 18f)
        val buttonLayout = Button(requireContext())
        buttonLayout.width = DisplayUtils.dpToPx(requireContext(), 62f)
        buttonLayout.height = DisplayUtils.dpToPx(requireContext(), 30f)
        buttonLayout.titleColor = resources.getColor(R.color.base_text_white)
        buttonLayout.text = "完成"
        buttonLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        buttonLayout.setBackgroundColor(resources.getColor(R.color.base_red))
        buttonLayout.updateStateAnimator()
        getNavigationBar().addRightView(buttonLayout, layoutParams) {
            // PreviewPlaceholder is posted on every completion, failed or not, before the outcome
            // is checked. Only a null cause with a still-bound view pops the screen, so a failed
            // save keeps the user here.
            presenter.save { cause ->
                EventBus.getDefault().post(PreviewPlaceholder())
                activity?.runOnUiThread {
                    if(cause != null) return@runOnUiThread
                    if(!bindingHolder.isBound) return@runOnUiThread
                    screenNavigator?.pop()
                }
            }
        }
    }

    /**
     * Applies the preset now selected for the active target. When the preset has a text color,
     * this finds the matching entries in the text and border color lists, stores those indices,
     * moves the selection rings, scrolls both lists to them and repaints the preview. A preset
     * with an empty text color instead resets both color indices to 0 and paints white text with a
     * transparent border.
     */
    private fun updateStyleSelection() {
        val selectedStyleIndex = resolveStyleIndex()
        // An index outside the list, such as -1 when the colors match no preset, leaves everything
        // untouched.
        val styleModel = getViewModel().styles(). getOrNull(selectedStyleIndex) ?: return
        val selectedTextColorIndex = resolveTextColorIndex()
        val selectedBorderColorIndex = resolveBorderColorIndex()
        val isStyleSelected = styleModel.text.isNotEmpty()
        if (isStyleSelected) {
            val styleTextColorIndex = presenter.findTextColorIndex(styleModel.text)
            val styleBorderColorIndex = presenter.findBorderColorIndex(styleModel.border)
            setTextColorIndex(styleTextColorIndex)
            textColorDecoration?.setSelectedPosition(styleTextColorIndex)
            setBorderColorIndex(styleBorderColorIndex)
            borderColorDecoration?.setSelectedPosition(styleBorderColorIndex)
            textColorAdapter?.notifyItemChanged(styleTextColorIndex)
            borderColorAdapter?.notifyItemChanged(styleBorderColorIndex)
            // The offset puts the item's start edge 15dp left of the screen center. On a 1080px
            // wide screen at density 3 that is 540 - 45 = 495px.
            this.requireActivity().let { activity ->
                val screenSize = DisplayUtils.getScreenSize(activity)
                val screenWidth = screenSize.width
                val centerPosition = screenWidth / 2
                val offset = centerPosition - DisplayUtils.dpToPx(requireContext(), 15f)
                textColorLayoutManager?.scrollToPositionWithOffset(styleTextColorIndex, offset)
                borderColorLayoutManager?.scrollToPositionWithOffset(styleBorderColorIndex, offset)
                // The preview is painted from the preset's own color strings, not from the list
                // entries looked up above.
                applyTextColorToViews(parseColor(styleModel.text))
                applyBorderColorToViews(parseColor(styleModel.border))
            }
        } else {
            setTextColorIndex(0)
            textColorDecoration?.setSelectedPosition(0)
            setBorderColorIndex(0)
            borderColorDecoration?.setSelectedPosition(0)
            applyTextColorToViews(ContextCompat.getColor(requireContext(), R.color.base_text_white))
            applyBorderColorToViews(ContextCompat.getColor(requireContext(), R.color.base_transparent))
        }
        // These two indices were read before the change, so these calls repaint the rows that were
        // selected before and clear their old highlight.
        textColorAdapter?.notifyItemChanged(selectedTextColorIndex)
        borderColorAdapter?.notifyItemChanged(selectedBorderColorIndex)
    }

    /**
     * Builds the two-line sample shown in the subtitle preview. The first label depends only on
     * whether the draft's online song exists and is not of type Song. The second label is one
     * fixed label for a missing or Song-type online entry; otherwise it is one of two labels,
     * chosen by whether the user has any recordings. Both lines end with the same fixed sample
     * name.
     */
    private fun buildSubtitleText(): String {
        val songOnlineData = getViewModel().draftData().draft.songConfig.audio.onlineData
        val creatorLabel = if (songOnlineData != null && songOnlineData.songType != MVOnlineSongType.Song) {
            "作者"
        } else {
            "演唱者"
        }
        val recorderLabel = if (songOnlineData == null || songOnlineData.songType == MVOnlineSongType.Song) {
            "制片人"
        } else {
            if (getViewModel().draftData().draft.userConfig.recordings.isEmpty()) "制作" else "诵读"
        }
        return "${creatorLabel}：小昔\n${recorderLabel}：小昔"
    }

    /**
     * Paints everything stored in the view model onto the preview, in this order: speed text and
     * bar, size step, text size, font, preset colors, then the individual color choices. Later
     * calls overwrite earlier ones, so a chosen text or border color wins over the preset's color.
     * Any exception, such as a font file that Typeface.createFromFile cannot load, goes to
     * showError instead of ending the screen.
     */
    private fun applySavedSelections() {
        try {
            bindingHolder.binding.speedTextView.text = getViewModel().speedRatio().toString()
            // This is the inverse of the seek bar mapping. A ratio of 1.0 gives 1.0 * 100 - 80 =
            // 20, and 1.25 gives 45. Setting progress also fires the seek bar listener.
            bindingHolder.binding.speedSeekBar.progress = (getViewModel().speedRatio() * 100 - 80).roundToInt()
            bindingHolder.binding.sizeStepView.setCursor(
                getViewModel().selectedIndex()
            )
            updateTextSize()
            // Only the first resource of a font family is used, loaded from its localPath.
            getViewModel().fontFamilies().getOrNull(resolveFontFamilyIndex())
                ?.resource
                ?.getOrNull(0)
                ?.let { resource ->
                    val typeface = Typeface.createFromFile(resource.localPath)
                    applyTypefaceToViews(typeface)
                }
            val selectedStyleModel = getViewModel().styles().getOrNull(resolveStyleIndex())
            // A preset with an empty text color is the no-preset entry and paints nothing here.
            if(selectedStyleModel != null && selectedStyleModel.text.isNotEmpty()) {
                applyTextColorToViews(parseColor(selectedStyleModel.text))
                applyBorderColorToViews(parseColor(selectedStyleModel.border))
            }
            val selectedTextColorModel = getViewModel().textColors().getOrNull(resolveTextColorIndex())
            if(selectedTextColorModel != null && selectedTextColorModel.color.isNotEmpty()) {
                applyTextColorToViews(parseColor(selectedTextColorModel.color))
            }
            val selectedBorderColorModel = getViewModel().borderColors().getOrNull(resolveBorderColorIndex())
            if(selectedBorderColorModel != null && selectedBorderColorModel.color.isNotEmpty()) {
                applyBorderColorToViews(parseColor(selectedBorderColorModel.color))
            }
            // The subtitle keeps its own saved selections while the title is being edited
            if (getViewModel().arguments.parentTemplate.renderer_type == MVRenderTemplateType.Header.value) {
                // Each subtitle value is painted straight onto subtitleTextView, because the apply
                // helpers would send it to whichever target is active. The same order is kept
                // here: preset colors first, then the chosen text and border colors on top.
                getViewModel().fontFamilies().getOrNull(getViewModel().selectedSubtitleFontIndex())
                    ?.resource
                    ?.getOrNull(0)
                    ?.let { resource ->
                        bindingHolder.binding.subtitleTextView.setTypeface(Typeface.createFromFile(resource.localPath))
                    }
                getViewModel().styles().getOrNull(getViewModel().selectedSubtitleStyleIndex())?.also { model ->
                    if (model.text.isNotEmpty()) {
                        bindingHolder.binding.subtitleTextView.setTextColor(parseColor(model.text))
                        bindingHolder.binding.subtitleTextView.setBorderColor(parseColor(model.border))
                    }
                }
                getViewModel().textColors().getOrNull(getViewModel().selectedSubtitleTextColorIndex())?.also { model ->
                    if (model.color.isNotEmpty()) {
                        bindingHolder.binding.subtitleTextView.setTextColor(parseColor(model.color))
                    }
                }
                getViewModel().borderColors().getOrNull(getViewModel().selectedSubtitleBorderColorIndex())?.also { model ->
                    if (model.color.isNotEmpty()) {
                        bindingHolder.binding.subtitleTextView.setBorderColor(parseColor(model.color))
                    }
                }
            }
        } catch (e: Throwable) {
            showError(e)
        }
    }

    /**
     * Brings every list in line with the active target's indices. It runs on entry and each time
     * the user switches between title and subtitle. It moves the selection marks, scrolls each
     * list so the selected item sits near the screen center, then redraws all four lists in full,
     * since any row's selected state may have changed.
     */
    private fun refreshScrollPositions() {
        val selectedFontFamilyIndex = resolveFontFamilyIndex()
        val selectedStyleIndex = resolveStyleIndex()
        val selectedTextColorIndex = resolveTextColorIndex()
        val selectedBorderColorIndex = resolveBorderColorIndex()
        borderColorDecoration?.setSelectedPosition(selectedBorderColorIndex)
        textColorDecoration?.setSelectedPosition(selectedTextColorIndex)
        fontFamilyAdapter?.setSelectedPosition(selectedFontFamilyIndex)
        styleAdapter?.setSelectedPosition(selectedStyleIndex)

        // Scroll each list so the selected item sits near the middle of the screen
        requireActivity().let { activity ->
            val width = DisplayUtils.getScreenSize(activity).width
            val center = width / 2
            // Each list subtracts its own dp amount from half the screen width. At 1080px and
            // density 3, the selected font item starts at 540 - 117 = 423px.
            fontFamilyLayoutManager?.scrollToPositionWithOffset(selectedFontFamilyIndex, center - DisplayUtils.dpToPx(requireContext(), 39f))
            styleLayoutManager?.scrollToPositionWithOffset(selectedStyleIndex, center - DisplayUtils.dpToPx(requireContext(), 20f))
            textColorLayoutManager?.scrollToPositionWithOffset(selectedTextColorIndex, center - DisplayUtils.dpToPx(requireContext(), 15f))
            borderColorLayoutManager?.scrollToPositionWithOffset(selectedBorderColorIndex, center - DisplayUtils.dpToPx(requireContext(), 15f))
        }
        textColorAdapter?.notifyDataSetChanged()
        borderColorAdapter?.notifyDataSetChanged()
        fontFamilyAdapter?.notifyDataSetChanged()
        styleAdapter?.notifyDataSetChanged()
    }

    /**
     * One shared size step becomes a multiplier through the presenter and scales base sizes held
     * in the view model. Header mode scales the title and the subtitle from their own base sizes,
     * whichever one is active. The other modes scale all three body lines from bodySize. Sizes are
     * set in dp; for example, a base of 20 with a ratio of 1.2 gives 24dp.
     */
    private fun updateTextSize() {
        val scale = presenter.sizeRatioForIndex(getViewModel().selectedIndex()).toFloat()
        if(getViewModel().arguments.parentTemplate.renderer_type == MVRenderTemplateType.Header.value){
            bindingHolder.binding.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getViewModel().titleSize * scale)
            bindingHolder.binding.subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getViewModel().subtitleSize * scale)
        }else{
            bindingHolder.binding.oneTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getViewModel().bodySize * scale)
            bindingHolder.binding.twoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getViewModel().bodySize * scale)
            bindingHolder.binding.threeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getViewModel().bodySize * scale)
        }
    }

    /**
     * After a text or border color changes, asks the presenter for the preset matching the current
     * pair and selects it in the style list. A color index with no list entry is passed as an
     * empty string. Both the old and the new style rows are notified, so the previous highlight
     * clears. The click handlers treat a result of -1 as "no matching preset".
     */
    private fun recomputeStyleFromColors() {
        val textColor = getViewModel().textColors().getOrNull(resolveTextColorIndex())?.color ?: ""
        val borderColor = getViewModel().borderColors().getOrNull(resolveBorderColorIndex())?.color ?: ""
        val styleIndex = resolveStyleIndex()
        val targetStyleIndex = presenter.findStyleIndex(textColor, borderColor)
        setStyleIndex(targetStyleIndex)
        styleAdapter?.setSelectedPosition(targetStyleIndex)
        styleAdapter?.notifyItemChanged(styleIndex)
        styleAdapter?.notifyItemChanged(targetStyleIndex)
    }

    /**
     * Header mode paints only the active target, title or subtitle. Every other mode paints all
     * three lyric lines, including the two that are hidden in Lyrics mode.
     */
    private fun applyTypefaceToViews(typeface: Typeface?) {
        if (getViewModel().arguments.parentTemplate.renderer_type == MVRenderTemplateType.Header.value) {
            if (getViewModel().isTitleSelected()) {
                bindingHolder.binding.titleTextView.setTypeface(typeface)
            } else {
                bindingHolder.binding.subtitleTextView.setTypeface(typeface)
            }
        } else {
            bindingHolder.binding.oneTextView.setTypeface(typeface)
            bindingHolder.binding.twoTextView.setTypeface(typeface)
            bindingHolder.binding.threeTextView.setTypeface(typeface)
        }
    }

    /**
     * Uses the same routing as applyTypefaceToViews, here for the text color.
     */
    private fun applyTextColorToViews(color: Int) {
        if (getViewModel().arguments.parentTemplate.renderer_type == MVRenderTemplateType.Header.value) {
            if(getViewModel().isTitleSelected()){
                bindingHolder.binding.titleTextView.setTextColor(color)
            }else{
                bindingHolder.binding.subtitleTextView.setTextColor(color)
            }
        } else {
            bindingHolder.binding.oneTextView.setTextColor(color)
            bindingHolder.binding.twoTextView.setTextColor(color)
            bindingHolder.binding.threeTextView.setTextColor(color)
        }
    }

    /**
     * Uses the same routing again, here for the outline drawn through setBorderColor.
     */
    private fun applyBorderColorToViews(color: Int) {
        if (getViewModel().arguments.parentTemplate.renderer_type == MVRenderTemplateType.Header.value) {
            if(getViewModel().isTitleSelected()){
                bindingHolder.binding.titleTextView.setBorderColor(color)
            }else{
                bindingHolder.binding.subtitleTextView.setBorderColor(color)
            }
        } else {
            bindingHolder.binding.oneTextView.setBorderColor(color)
            bindingHolder.binding.twoTextView.setBorderColor(color)
            bindingHolder.binding.threeTextView.setBorderColor(color)
        }
    }

    // Falls back to white when the color string can't be parsed
    fun parseColor(color: String): Int {
        // Accepts the formats Color.parseColor understands, such as #RRGGBB, #AARRGGBB or a named
        // color. Any other input returns white instead of throwing.
        return try {
            Color.parseColor(color)
        } catch (_:Throwable){
            Color.WHITE
        }
    }

    // The selection indices below refer to the title when it is selected, otherwise to the subtitle
    private fun resolveTextColorIndex(): Int {
        return if (getViewModel().isTitleSelected()) getViewModel().selectedTextColorIndex() else getViewModel().selectedSubtitleTextColorIndex()
    }

    private fun resolveBorderColorIndex(): Int {
        return if (getViewModel().isTitleSelected()) getViewModel().selectedBorderColorIndex() else getViewModel().selectedSubtitleBorderColorIndex()
    }

    private fun resolveFontFamilyIndex(): Int {
        return if (getViewModel().isTitleSelected()) getViewModel().selectedFontIndex() else getViewModel().selectedSubtitleFontIndex()
    }

    private fun resolveStyleIndex(): Int {
        return if (getViewModel().isTitleSelected()) getViewModel().selectedStyleIndex() else getViewModel().selectedSubtitleStyleIndex()
    }

    /**
     * The setters mirror the resolve helpers and write only to the title's or only to the
     * subtitle's copy of an index. Changing one target's choice therefore never touches the
     * other's.
     */
    private fun setTextColorIndex(index: Int) {
        if (getViewModel().isTitleSelected()) {
            getViewModel().setSelectedTextColorIndex(index)
        } else {
            getViewModel().setSelectedSubtitleTextColorIndex(index)
        }
    }

    private fun setBorderColorIndex(index: Int) {
        if (getViewModel().isTitleSelected()) {
            getViewModel().setSelectedBorderColorIndex(index)
        } else {
            getViewModel().setSelectedSubtitleBorderColorIndex(index)
        }
    }

    private fun setFontFamilyIndex(index: Int) {
        if (getViewModel().isTitleSelected()) {
            getViewModel().setSelectedFontIndex(index)
        } else {
            getViewModel().setSelectedSubtitleFontIndex(index)
        }
    }

    private fun setStyleIndex(index: Int) {
        if (getViewModel().isTitleSelected()) {
            getViewModel().setSelectedStyleIndex(index)
        } else {
            getViewModel().setSelectedSubtitleStyleIndex(index)
        }
    }

    /**
     * These are the selection rings for the two color lists. Each is given a stroke width of 2dp
     * converted to pixels.
     */
    private var textColorDecoration: ColorItemDecoration? = null
    private var borderColorDecoration: ColorItemDecoration? = null

    /**
     * The adapters and layout managers are created in onCreateContentView and stay null until
     * then. The helpers use safe calls, so they skip these objects before that point.
     */
    private var fontFamilyAdapter: LyricsStyleFontFamilyAdapter? = null
    private var styleAdapter: LyricsStyleStyleAdapter? = null
    private var textColorAdapter: LyricsStyleColorAdapter? = null
    private var borderColorAdapter: LyricsStyleColorAdapter? = null

    private var fontFamilyLayoutManager: LinearLayoutManager? = null
    private var styleLayoutManager: LinearLayoutManager? = null
    private var textColorLayoutManager: LinearLayoutManager? = null
    private var borderColorLayoutManager: LinearLayoutManager? = null

    /**
     * Setup runs in this order. The navigation bar is reset and the finish button added. The
     * binding is inflated. Then the listeners, the four lists with their click handlers and the
     * title and subtitle switches are wired. The layout is chosen from the renderer type. Finally
     * the saved selections are painted.
     */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getNavigationBar().reset()
        initNavigationRightButton()
        bindingHolder.set(SolrozoCreateMvSelectLyricsStyleFragmentBinding.inflate(inflater, container, false))
        bindingHolder.binding.subtitleTextView.text = buildSubtitleText()
        bindingHolder.binding.sizeStepView.setOnSizeStepChangeListener(object : SizeStepView.SizeStepListener{
            override fun onStepChanged(stepView: SizeStepView, step: Int) {
                // The step is stored first because updateTextSize reads it back from the view
                // model.
                getViewModel().setSelectedIndex(step)
                updateTextSize()
            }
        })
        // The pattern keeps at most two decimals and drops trailing zeros, so 1.15 shows as 1.15
        // and 1.0 shows as 1.
        val decimalFormat = DecimalFormat("#.##")
        bindingHolder.binding.speedSeekBar.setOnSeekBarChangeListener(SpeedSeekBarListener(decimalFormat, this@MVSelectLyricsStyleFragment))
        this@MVSelectLyricsStyleFragment.textColorDecoration = ColorItemDecoration(DisplayUtils.dpToPx(requireContext(), 2f).toFloat())
        this@MVSelectLyricsStyleFragment.textColorLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        bindingHolder.binding.colorRecyclerView.layoutManager = this@MVSelectLyricsStyleFragment.textColorLayoutManager
        bindingHolder.binding.colorRecyclerView.addItemDecoration(textColorDecoration!!)
        // On a text color tap, a tap on the already selected row is ignored. Otherwise this moves
        // the ring and the index, repaints the old and new rows, paints the color, then reselects
        // the preset that matches the new pair.
        this@MVSelectLyricsStyleFragment.textColorAdapter = LyricsStyleColorAdapter(getViewModel().textColors()) { adapter, position ->
            if(resolveTextColorIndex() == position) return@LyricsStyleColorAdapter
            val previousPosition = resolveTextColorIndex()
            textColorDecoration?.setSelectedPosition(position)
            setTextColorIndex(position)
            adapter.notifyItemChanged(previousPosition)
            adapter.notifyItemChanged(position)
            applyTextColorToViews(parseColor(getViewModel().textColors()[position].color))
            recomputeStyleFromColors()
            // When no preset matches and the border index is 0 or below, the border is made
            // transparent. Picking only a text color then draws no outline.
            if (resolveStyleIndex() == -1 && resolveBorderColorIndex() < 1) {
                applyBorderColorToViews(Color.TRANSPARENT)
            }
        }
        bindingHolder.binding.colorRecyclerView.adapter = this@MVSelectLyricsStyleFragment.textColorAdapter

        this@MVSelectLyricsStyleFragment.borderColorDecoration = ColorItemDecoration(DisplayUtils.dpToPx(requireContext(), 2f).toFloat())
        this@MVSelectLyricsStyleFragment.borderColorLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        bindingHolder.binding.borderColorRecyclerView.layoutManager = this@MVSelectLyricsStyleFragment.borderColorLayoutManager
        bindingHolder.binding.borderColorRecyclerView.addItemDecoration(borderColorDecoration!!)
        this@MVSelectLyricsStyleFragment.borderColorAdapter = LyricsStyleColorAdapter(getViewModel().borderColors()) { adapter, position ->
            if(resolveBorderColorIndex() == position) return@LyricsStyleColorAdapter
            val previousPosition = resolveBorderColorIndex()
            borderColorDecoration?.setSelectedPosition(position)
            setBorderColorIndex(position)
            adapter.notifyItemChanged(previousPosition)
            adapter.notifyItemChanged(position)

            // An empty border color string means no outline and is painted transparent. Sent
            // through parseColor, it would come out white.
            applyBorderColorToViews(if (getViewModel().borderColors()[position].color.isEmpty()) Color.TRANSPARENT else parseColor(getViewModel().borderColors()[position].color))
            recomputeStyleFromColors()
            // This mirrors the text color case. When no preset matches and no text color is
            // chosen, the text falls back to white.
            if (resolveStyleIndex() == -1 && resolveTextColorIndex() < 1) {
                applyTextColorToViews(ContextCompat.getColor(requireContext(), R.color.base_white))
            }
        }
        bindingHolder.binding.borderColorRecyclerView.adapter = this@MVSelectLyricsStyleFragment.borderColorAdapter

        this@MVSelectLyricsStyleFragment.styleLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        bindingHolder.binding.styleRecyclerView.layoutManager = this@MVSelectLyricsStyleFragment.styleLayoutManager
        val styleSpacing = DisplayUtils.dpToPx(requireContext(), 14f)
        // The first style item gets a 16dp left inset, and each later item gets 14dp of spacing.
        bindingHolder.binding.styleRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = if (parent.getChildAdapterPosition(view) == 0) {
                    DisplayUtils.dpToPx(requireContext(), 16f)
                } else {
                    styleSpacing
                }
            }
        })
        // The new index is stored before updateStyleSelection runs, because that method reads it
        // through resolveStyleIndex to copy the preset's colors into both color lists.
        this@MVSelectLyricsStyleFragment.styleAdapter = LyricsStyleStyleAdapter(this@MVSelectLyricsStyleFragment, getViewModel().styles()) { adapter, position ->
            if(resolveStyleIndex() == position) return@LyricsStyleStyleAdapter
            val previousPosition = resolveStyleIndex()
            setStyleIndex(position)
            adapter.setSelectedPosition(position)
            adapter.notifyItemChanged(previousPosition)
            adapter.notifyItemChanged(position)
            updateStyleSelection()
        }
        bindingHolder.binding.styleRecyclerView.adapter = this@MVSelectLyricsStyleFragment.styleAdapter

        this@MVSelectLyricsStyleFragment.fontFamilyLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        bindingHolder.binding.fontFamilyRecyclerView.layoutManager = this@MVSelectLyricsStyleFragment.fontFamilyLayoutManager
        val fontFamilySpacing = DisplayUtils.dpToPx(requireContext(), 10f)
        bindingHolder.binding.fontFamilyRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = if (parent.getChildAdapterPosition(view) == 0) {
                    DisplayUtils.dpToPx(requireContext(), 16f)
                } else {
                    fontFamilySpacing
                }
            }
        })
        // The default entry is applied at once. Any other family is applied only inside the
        // presenter's download callback, after the isBound check. So the index, typeface and
        // highlight stay unchanged while the download runs and after the view is destroyed.
        this@MVSelectLyricsStyleFragment.fontFamilyAdapter = LyricsStyleFontFamilyAdapter(this@MVSelectLyricsStyleFragment, getViewModel().fontFamilies()) { adapter, position ->
            if (resolveFontFamilyIndex() == position) return@LyricsStyleFontFamilyAdapter
            // Captured before the download starts, so the callback clears the row that was
            // selected when the user tapped.
            val previousPosition = resolveFontFamilyIndex()
            val model = getViewModel().fontFamilies()[position]
            // The first entry without resources stands for the system default font
            if (position == 0 && model.resource.isEmpty()) {
                setFontFamilyIndex(position)
                applyTypefaceToViews(Typeface.DEFAULT)
                adapter.setSelectedPosition(position)
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(position)
                return@LyricsStyleFontFamilyAdapter
            }
            presenter.downloadFontFamilyResource(model) { error ->
                if (!bindingHolder.isBound) return@downloadFontFamilyResource
                this@MVSelectLyricsStyleFragment.setFontFamilyIndex(position)
                applyTypefaceToViews(Typeface.createFromFile(model.resource[0].localPath))
                adapter.setSelectedPosition(position)
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(position)
            }
        }
        bindingHolder.binding.fontFamilyRecyclerView.adapter = this@MVSelectLyricsStyleFragment.fontFamilyAdapter

        // Tapping the title or the subtitle makes it the active target. The underline moves, the
        // flag flips, and refreshScrollPositions reloads every list from the new target's indices.
        // Tapping the target that is already active does nothing.
        bindingHolder.binding.titleTextView.setOnClickListener {
            if(getViewModel().isTitleSelected()) return@setOnClickListener
            bindingHolder.binding.titleTextView.setDrawLine(true)
            bindingHolder.binding.subtitleTextView.setDrawLine(false)
            getViewModel().setTitleSelected(true)
            refreshScrollPositions()
        }

        bindingHolder.binding.subtitleTextView.setOnClickListener {
            if(!getViewModel().isTitleSelected()) return@setOnClickListener
            bindingHolder.binding.titleTextView.setDrawLine(false)
            bindingHolder.binding.subtitleTextView.setDrawLine(true)
            getViewModel().setTitleSelected(false)
            refreshScrollPositions()
        }

        // The speed container is visible only for renderer types other than Header and Lyrics. In
        // Header mode the underline starts on whichever target the view model marks as active.
        when (getViewModel().arguments.parentTemplate.renderer_type) {
            MVRenderTemplateType.Header.value -> {
                bindingHolder.binding.headContainer.visibility = View.VISIBLE
                bindingHolder.binding.lyricsContainer.visibility = View.GONE
                bindingHolder.binding.titleTextView.setDrawBorder(true)
                bindingHolder.binding.subtitleTextView.setDrawBorder(true)
                bindingHolder.binding.speedContainer.visibility = View.GONE
                if (getViewModel().isTitleSelected()) {
                    bindingHolder.binding.titleTextView.setDrawLine(true)
                } else {
                    bindingHolder.binding.subtitleTextView.setDrawLine(true)
                }
            }

            MVRenderTemplateType.Lyrics.value -> {
                bindingHolder.binding.headContainer.visibility = View.GONE
                bindingHolder.binding.lyricsContainer.visibility = View.VISIBLE
                bindingHolder.binding.twoTextView.visibility = View.GONE
                bindingHolder.binding.threeTextView.visibility = View.GONE
                bindingHolder.binding.speedContainer.visibility = View.GONE
                bindingHolder.binding.oneTextView.setDrawBorder(true)
            }

            else -> {
                bindingHolder.binding.headContainer.visibility = View.GONE
                bindingHolder.binding.lyricsContainer.visibility = View.VISIBLE
                bindingHolder.binding.twoTextView.visibility = View.VISIBLE
                bindingHolder.binding.threeTextView.visibility = View.VISIBLE
                bindingHolder.binding.speedContainer.visibility = View.VISIBLE
                bindingHolder.binding.oneTextView.setDrawBorder(true)
                bindingHolder.binding.twoTextView.setDrawBorder(true)
                bindingHolder.binding.threeTextView.setDrawBorder(true)
            }
        }

        // An empty font list means the catalog data is not loaded yet. The presenter fetches it,
        // and the screen is painted in the callback only if the view still exists. Otherwise
        // presenter.syncSelectionsFromConfig runs first, followed by the same two painting calls.
        if(getViewModel().fontFamilies().isEmpty()) {
            presenter.getFontsAndStyle {
                if (bindingHolder.isBound) {
                    refreshScrollPositions()
                    applySavedSelections()
                }
            }
        }else{
            presenter.syncSelectionsFromConfig()
            refreshScrollPositions()
            applySavedSelections()
        }
        return bindingHolder.binding.root
    }

    /**
     * Holds the fragment and reads its binding and view model directly from the seek bar
     * callbacks, which both run on the main thread.
     */
    private class SpeedSeekBarListener(
        private val decimalFormat: DecimalFormat,
        private val mvSelectLyricsStyleFragment: MVSelectLyricsStyleFragment
    ) : SeekBar.OnSeekBarChangeListener {

        // Progress 0..n maps to a speed starting at 0.8
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // For example, progress 35 gives 0.35 + 0.8 = 1.15. fromUser is not checked, so the
            // progress set in applySavedSelections also runs this and stores the ratio again.
            val speedText = decimalFormat.format((progress / 100.0) + 0.8)
            mvSelectLyricsStyleFragment.bindingHolder.binding.speedTextView.setText(speedText)
            // The value is parsed back from the formatted text, so the view model holds exactly
            // the two-decimal value on screen. The non-null assertion relies on this format
            // parsing text it has just produced.
            mvSelectLyricsStyleFragment.getViewModel().setSpeedRatio(decimalFormat.parse(speedText)!!.toDouble())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }
}
