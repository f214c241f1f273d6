package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData

class MVSelectLyricsStyleViewModel : BaseViewModel<MVSelectLyricsStyleArguments>() {

    lateinit var mvDraftScopedData: MVDraftScopedData

    val titleSize: Float = 22f
    val bodySize: Float = 16f
    val subtitleSize: Float = 18f

    /**
     * styleItems may be replaced as a whole; the other lists can only change in place.
     */
    var styleItems = ArrayList<Any?>()
    val fontItems = ArrayList<Any?>()
    val colorItems = ArrayList<Any?>()
    val effectItems = ArrayList<Any?>()

    var autoSelect: Boolean = true

    /**
     * An index of -1 matches no list position, so each option starts with nothing selected.
     */
    var fontIndex: Int = -1
    var colorIndex: Int = -1
    var effectIndex: Int = -1
    var sizeIndex: Int = -1
    var shadowIndex: Int = -1
    var borderIndex: Int = -1
    var alignIndex: Int = -1
    var spacingIndex: Int = -1
    var speed: Double = 1.0
    var lineCount: Int = 2
}
