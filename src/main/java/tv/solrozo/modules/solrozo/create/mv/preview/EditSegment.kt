/*
 * Unless paused, refreshes the segment and style lists, sets the view model's enabled flag from
 * isPlaying, seeks the preview to the given segment, ends loading, then refreshes preview state.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.editSegment(isPlaying: Boolean, segmentIndex: Int) {
    // Paused only ends loading, so lists, mute and seek stay unchanged.
    if (isPaused) {
        setTemplateLoading(false)
        return
    }
    editSegmentFragment.refreshSegments()
    chooseTemplateFragment.refreshStyleAdapter()
    getViewModel().enabled = isPlaying
    // The preview is muted whenever it is not playing.
    presenter.setMute(!isPlaying)
    bindingHolder.bindingOrNull?.previewPlayerView?.seekToTransition(segmentIndex)
    setTemplateLoading(false)
    presenter.refreshPreviewState()
}
