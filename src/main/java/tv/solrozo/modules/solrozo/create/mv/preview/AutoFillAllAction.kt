/*
 * Resets the preview data source, saves the draft with no callback, then fires the auto-fill
 * event, in that order.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

class AutoFillAllAction(private val presenter: MVPreviewPresenter) {
    fun execute() {
        presenter.previewDataSource.setup()

        presenter.saveDraft(null)

        presenter.screenModel.autoFillEvent.fire(null)
    }
}
