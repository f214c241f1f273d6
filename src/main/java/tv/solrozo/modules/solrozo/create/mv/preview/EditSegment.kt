package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.editSegment(isPlaying: Boolean, segmentIndex: Int) {
    // While paused, only the loading state is cleared so the spinner never stays up.
    if (isPaused) {
        setTemplateLoading(false)
        return
    }
    editSegmentHolder.get().clearSelection()
    chooseTemplateHolder.get().refreshTemplates()
    viewModel.enabled = isPlaying
    // Presenter pause state is always the inverse of isPlaying.
    presenter.isPaused = !isPlaying
    bindingHolder.get()?.previewPlayerView?.seekToTransition(segmentIndex)
    setTemplateLoading(false)
    presenter.refresh()
}
