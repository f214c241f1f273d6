/*
 * Holds the chooser's state for MVChooseTemplatePresenter: the draft and tab set in its onCreate,
 * the loaded template groups, the selected group indexes, and a flag that lets locked templates be
 * used.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateParentResponse
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData

class MVChooseTemplateViewModel : BaseViewModel<MVChooseTemplateArguments>() {
    lateinit var mvDraftScopedData: MVDraftScopedData
    lateinit var operationTab: MutableLiveData<MVChooseTemplateOperationTab>
    var isInitialized = false
    var headerIndex = 0
    var lyricsIndex = 0
    /**
     * headerIndex and lyricsIndex point into these lists, which stay empty until the presenter
     * loads them.
     */
    val headerTemplates =
        ArrayList<GetRenderTemplateParentResponse>()
    val lyricsTemplates =
        ArrayList<GetRenderTemplateParentResponse>()

    /**
     * Set by a payment; the next locked template tap re-checks VIP once and clears it.
     */
    private var vipChecked = false

    fun setVipChecked(vipChecked: Boolean) {
        this.vipChecked = vipChecked
    }

    /**
     * Reading the flag leaves it unchanged.
     */
    fun canUseLockedTemplate(): Boolean = vipChecked
}
