/*
 * Hides loading, applies the shape to the preview, then posts it to shapeLiveData; postValue lets
 * this run on any thread.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.components.ui.Shape

class SwitchShapeAction(
    private val presenter: MVPreviewPresenter,
    private val shape: Shape
) {
    fun execute() {
        presenter.hideLoading()

        presenter.previewUtils.updateShape(shape)

        presenter.screenModel.shapeLiveData.postValue(shape)
    }
}
