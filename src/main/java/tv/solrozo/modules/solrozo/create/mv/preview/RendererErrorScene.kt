package tv.solrozo.modules.solrozo.create.mv.preview

internal suspend fun MVPreviewFragment.rendererErrorScene(data: RendererErrorSceneData) {
    // Arguments go height first, then width.
    presenter.deleteMaterial(data.height, data.width)
}
