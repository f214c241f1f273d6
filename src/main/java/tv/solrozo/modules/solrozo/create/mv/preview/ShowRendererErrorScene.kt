/*
 * Responds to a renderer error by having the presenter delete the material at the given index and
 * count.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private fun MVPreviewFragment.showRendererErrorScene(data: PreviewMaterial) {
    presenter.deleteMaterial(data.index, data.count)
}
