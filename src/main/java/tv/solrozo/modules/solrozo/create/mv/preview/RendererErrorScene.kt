/*
 * Deletes the material at the given segment and file indices through the presenter.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

internal suspend fun MVPreviewFragment.rendererErrorScene(data: MvPreviewParams) {
    presenter.deleteMaterial(data.segmentIndex, data.fileIndex)
}
