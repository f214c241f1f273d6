/*
 * Keeps the lyrics style screen's choices as indexes into item lists, where -1 means nothing
 * chosen yet, along with fixed text sizes, a speed and a line count. The main text and the
 * subtitle each have their own font, style, text colour and border colour index. The accessor
 * pairs only read and write these fields with no checks, so callers must keep indexes in range.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData

class MVSelectLyricsStyleViewModel : BaseViewModel<MVSelectLyricsStyleArguments>() {

    /**
     * draftData() reads this field, so calling it before setDraftData or a direct assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mvDraftScopedData: MVDraftScopedData

    /**
     * Fixed values that no code here changes.
     */
    val titleSize: Float = 22f
    val bodySize: Float = 16f
    val subtitleSize: Float = 18f

    /**
     * Declared var, so the whole list can be replaced; the other item lists are val, so only their
     * contents can change.
     */
    var styleItems = ArrayList<Any?>()
    val fontItems = ArrayList<Any?>()
    val colorItems = ArrayList<Any?>()
    val effectItems = ArrayList<Any?>()

    var autoSelect: Boolean = true

    /**
     * Every index starts at -1; the setters store any value as given, so an index past the end of
     * its list is not rejected here.
     */
    var fontIndex: Int = -1
    var colorIndex: Int = -1
    var effectIndex: Int = -1
    var sizeIndex: Int = -1
    var shadowIndex: Int = -1
    var borderIndex: Int = -1
    var alignIndex: Int = -1
    var spacingIndex: Int = -1
    /**
     * speedRatio() and setSpeedRatio() read and write this same field; it starts at 1.0.
     */
    var speed: Double = 1.0
    var lineCount: Int = 2

    /**
     * The accessors return these list objects themselves, so callers that add or remove items
     * change this view model's state directly.
     */
    private val fontFamilies = ArrayList<FamilyModel>()
    private val styles = ArrayList<StyleModel>()
    private val textColors = ArrayList<TextColorModel>()
    private val borderColors = ArrayList<TextColorModel>()

    /**
     * The chosen sub-template, or for multi-line lyrics the font size step.
     */
    private var selectedIndex: Int = -1
    /**
     * Starts true, and only setTitleSelected changes it.
     */
    private var titleSelected: Boolean = true
    private var selectedFontIndex: Int = -1
    private var selectedStyleIndex: Int = -1
    private var selectedTextColorIndex: Int = -1
    private var selectedBorderColorIndex: Int = -1
    /**
     * The subtitle indexes are kept apart from the main ones, so changing one set leaves the other
     * as it was.
     */
    private var selectedSubtitleFontIndex: Int = -1
    private var selectedSubtitleStyleIndex: Int = -1
    private var selectedSubtitleTextColorIndex: Int = -1
    private var selectedSubtitleBorderColorIndex: Int = -1

    fun fontFamilies(): ArrayList<FamilyModel> = fontFamilies
    fun styles(): ArrayList<StyleModel> = styles
    fun textColors(): ArrayList<TextColorModel> = textColors
    fun borderColors(): ArrayList<TextColorModel> = borderColors

    fun draftData(): MVDraftScopedData = mvDraftScopedData
    fun setDraftData(data: MVDraftScopedData) { mvDraftScopedData = data }

    fun selectedIndex(): Int = selectedIndex
    fun setSelectedIndex(index: Int) { selectedIndex = index }
    fun speedRatio(): Double = speed
    fun setSpeedRatio(ratio: Double) { speed = ratio }
    fun isTitleSelected(): Boolean = titleSelected
    fun setTitleSelected(selected: Boolean) { titleSelected = selected }

    fun selectedFontIndex(): Int = selectedFontIndex
    fun setSelectedFontIndex(index: Int) { selectedFontIndex = index }
    fun selectedStyleIndex(): Int = selectedStyleIndex
    fun setSelectedStyleIndex(index: Int) { selectedStyleIndex = index }
    fun selectedTextColorIndex(): Int = selectedTextColorIndex
    fun setSelectedTextColorIndex(index: Int) { selectedTextColorIndex = index }
    fun selectedBorderColorIndex(): Int = selectedBorderColorIndex
    fun setSelectedBorderColorIndex(index: Int) { selectedBorderColorIndex = index }
    fun selectedSubtitleFontIndex(): Int = selectedSubtitleFontIndex
    fun setSelectedSubtitleFontIndex(index: Int) { selectedSubtitleFontIndex = index }
    fun selectedSubtitleStyleIndex(): Int = selectedSubtitleStyleIndex
    fun setSelectedSubtitleStyleIndex(index: Int) { selectedSubtitleStyleIndex = index }
    fun selectedSubtitleTextColorIndex(): Int = selectedSubtitleTextColorIndex
    fun setSelectedSubtitleTextColorIndex(index: Int) { selectedSubtitleTextColorIndex = index }
    fun selectedSubtitleBorderColorIndex(): Int = selectedSubtitleBorderColorIndex
    fun setSelectedSubtitleBorderColorIndex(index: Int) { selectedSubtitleBorderColorIndex = index }
}
