/*
 * Runs the template chooser for a music-video draft and keeps all of its state in
 * MVChooseTemplateViewModel. onCreate must run first, because it fills the lateinit draft and tab
 * fields that every other method reads. getTemplateList loads the header and lyrics template
 * groups once, then calls refreshSelection to turn the draft's saved templates into group indexes.
 * findSelectedIndex then finds the saved template's position inside the selected group.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.components.account.AccountManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateParentResponse
import tv.solrozo.modules.solrozo.create.components.MVRenderTemplateType
import tv.solrozo.modules.solrozo.create.components.MVTemplateType
import tv.solrozo.modules.solrozo.create.components.RenderTemplateManager
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate

class MVChooseTemplatePresenter : BasePresenter() {
    val screenModel: MVChooseTemplateViewModel get() = viewModel as MVChooseTemplateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The draft is shared through data scoped to ChooseLyricsFragment, and the cast assumes
        // that scope holds an MVDraftScopedData. Whole-song drafts open on the Header tab; others
        // open on Text.
        screenModel.mvDraftScopedData = getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData
        if (screenModel.mvDraftScopedData.draft.songConfig.isWholeSong) {
            screenModel.operationTab = MutableLiveData(MVChooseTemplateOperationTab.Header)
        } else {
            screenModel.operationTab = MutableLiveData(MVChooseTemplateOperationTab.Text)
        }
    }

    fun refreshSelection() {
        var header = screenModel.mvDraftScopedData.draft.userConfig.customTemplateConfig?.text?.header
        var lyrics = screenModel.mvDraftScopedData.draft.userConfig.customTemplateConfig?.text?.lyrics
        if (header != null) {
            // Picks the first group whose sub-templates contain the saved id. If no group matches,
            // indexOfFirst gives -1 and the old index is kept, so the index never goes negative;
            // for example, an id found in the third group gives 2.
            screenModel.headerIndex =
                screenModel.headerTemplates.indexOfFirst { parent ->
                    parent.subTemplates?.any { it.id == header.id } == true
                }.takeIf { it >= 0 } ?: screenModel.headerIndex
        } else {
            // With no saved header, the first group is selected.
            screenModel.headerIndex = 0
        }
        if (lyrics != null) {
            screenModel.lyricsIndex =
                screenModel.lyricsTemplates.indexOfFirst { parent ->
                    parent.subTemplates?.any { it.id == lyrics.id } == true
                }.takeIf { it >= 0 } ?: screenModel.lyricsIndex
        } else {
            screenModel.lyricsIndex = 0
        }
    }

    fun getTemplateList(isWholeSong: Boolean, callback: (throwable: Throwable?) -> Unit) {
        screenModel.viewModelScope.launch {
            showLoading()
            try {
                // An empty lyrics list serves as the not-yet-loaded marker. Later calls skip the
                // requests and report success straight away.
                if (screenModel.lyricsTemplates.isEmpty()) {
                    if (isWholeSong) {
                        // Header templates are only requested for whole-song drafts, but the
                        // header list is still filled from whatever the manager holds for that
                        // type.
                        RenderTemplateManager.requestTemplateList(MVTemplateType.Header)
                    }
                    RenderTemplateManager.requestTemplateList(
                        MVTemplateType.Lyrics
                    )
                    screenModel.headerTemplates.addAll(RenderTemplateManager.getTemplateListByType(MVTemplateType.Header))
                    screenModel.lyricsTemplates.addAll(RenderTemplateManager.getTemplateListByType(MVTemplateType.Lyrics))

                    //刷新选中项
                    refreshSelection()
                }

                callback.invoke(null)
            } catch (throwable: Throwable) {
                // Failures go both to handleError and to the caller, and the finally block hides
                // loading on both paths.
                handleError(throwable)
                callback.invoke(throwable)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Multi-line lyrics always map to 0. Otherwise the result counts every sub-template scanned in
     * the selected group until the saved id matches, so a match in the second entry gives 1. A
     * missing saved template, a missing group or no match all give 2. Only the lyrics branch also
     * requires renderer_type to match.
     */
    fun findSelectedIndex(rendererType: Int): Int {
        var index = 0
        if (rendererType == MVRenderTemplateType.MultiLineLyrics.value) {
            return 0
        }
        // Any tab other than Header, including a null LiveData value, takes the lyrics branch.
        when (screenModel.operationTab.value) {
            MVChooseTemplateOperationTab.Header -> {
                val template =
                    screenModel.mvDraftScopedData.draft.userConfig.customTemplateConfig?.text?.header
                if (template == null) {
                    return 2
                }
                screenModel.headerTemplates.getOrNull(screenModel.headerIndex)?.let { parentResponse ->
                    parentResponse.subTemplates?.forEach {
                        if (it.id == template.id) {
                            return index
                        }
                        index++
                    }
                }
            }
            else -> {
                val template =
                    screenModel.mvDraftScopedData.draft.userConfig.customTemplateConfig?.text?.lyrics
                if (template == null) {
                    return 2
                }
                screenModel.lyricsTemplates.getOrNull(screenModel.lyricsIndex)?.let { parentResponse ->
                    parentResponse.subTemplates?.forEach {
                        if (it.id == template.id && it.renderer_type == rendererType) {
                            return index
                        }
                        index++
                    }
                }
            }
        }
        return 2
    }

    fun findHeaderParentResponse(template: MVConfigTemplate): GetRenderTemplateParentResponse? {
        // Searches every header group, not only the selected one. It returns the first group
        // containing the id, or null.
        screenModel.headerTemplates.forEach { parentResponse ->
            parentResponse.subTemplates?.forEach {
                if (it.id == template.id) {
                    return parentResponse
                }
            }
        }
        return null
    }

    fun findLyricsParentResponse(template: MVConfigTemplate): GetRenderTemplateParentResponse? {
        // Same search as for headers, over the lyrics groups.
        screenModel.lyricsTemplates.forEach { parentResponse ->
            parentResponse.subTemplates?.forEach {
                if (it.id == template.id) {
                    return parentResponse
                }
            }
        }
        return null
    }

    /**
     * 付费回来后先刷新账号（VIP / SVIP），再让界面按新状态决定
     */
    fun checkVip(callback: () -> Unit) {
        // The callback runs only after refreshAccountData returns, inside the same launched block.
        launchWithLoading {
            AccountManager.refreshAccountData()
            callback()
        }
    }
}
