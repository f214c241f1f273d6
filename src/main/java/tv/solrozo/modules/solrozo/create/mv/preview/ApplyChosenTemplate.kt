/*
 * Replaces the preview's template: it destroys the current player view, applies the template,
 * re-runs data source setup and saves the draft, then finishes on the main thread.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate

private suspend fun MVPreviewFragment.applyChosenTemplate(
    templateConfig: MVConfigTemplate,
    type: Int,
    callback: (Throwable?) -> Unit,
    isPlaying: Boolean,
) {
    try {
        bindingHolder.bindingOrNull?.previewPlayerView?.destroy()
        previewUtils.applyCustomTemplate(templateConfig, type)
        presenter.previewDataSource.setup()
        presenter.saveDraft(null)
        // Only the completion step is switched to Main; the steps before it run on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            chooseTemplateDone(callback, isPlaying)
        }
    } catch (e: Throwable) {
        handleTemplateError(e)
    } finally {
        refreshFragmentState()
        setTemplateLoading(false)
    }
}
