package tv.solrozo.modules.solrozo.create.mv.preview

internal suspend fun MVPreviewFragment.rendererErrorScene(data: MvPreviewParams) {
    // width holds the segment index and height the file index.
    presenter.deleteMaterial(data.width, data.height)
}
