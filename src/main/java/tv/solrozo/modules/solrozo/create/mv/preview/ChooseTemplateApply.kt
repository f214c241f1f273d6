/*
 * Swaps the MV preview over to a chosen template and then returns the fragment to its idle state.
 * It destroys the current player view, applies the template, and rebuilds the preview data. It
 * then saves the draft and finishes on the main thread. Both the success path and the failure path
 * end by dismissing the fragment and turning off template loading.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate

internal suspend fun MVPreviewFragment.chooseTemplateApply(
    templateConfig: MVConfigTemplate,
    type: Int,
    callback: (Throwable?) -> Unit,
    isPlaying: Boolean
) {
    try {

        // If the binding is already gone, the ?. chain skips the teardown and the template is
        // still applied.
        bindingHolder.bindingOrNull?.previewPlayerView?.destroy()
        previewUtils.applyCustomTemplate(templateConfig, type)
        presenter.previewDataSource.setup()
        presenter.saveDraft(null)

        // chooseTemplateDone runs on the main thread regardless of the caller's dispatcher.
        withContext(Dispatchers.Main) {
            chooseTemplateDone(callback, isPlaying)
        }
    } catch (throwable: Throwable) {
        // The finally block still dismisses and clears loading even if handleTemplateError throws,
        // and that exception then propagates.
        try {
            handleTemplateError(throwable)
        } finally {
            dismissFragment()
            setTemplateLoading(false)
        }
        return
    }

    dismissFragment()
    setTemplateLoading(false)
}
