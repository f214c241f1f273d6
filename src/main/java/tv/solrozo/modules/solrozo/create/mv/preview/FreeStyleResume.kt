package tv.solrozo.modules.solrozo.create.mv.preview

/**
 * Resumes unmuted and restarts the preview from transition 0.
 */
private suspend fun MVPreviewFragment.freeStyleResume() {
    editSegmentHolder.get().clearSelection()

    viewModel.enabled = true

    previewUtilsStatic.mediaPlayer.mute(false)

    bindingHolder.get()?.previewPlayerView?.seekToTransition(0)

    presenter.refresh()
}
