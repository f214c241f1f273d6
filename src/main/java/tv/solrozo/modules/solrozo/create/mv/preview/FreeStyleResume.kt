/*
 * Refreshes segments, enables and unmutes the preview, seeks to segment 0, then refreshes preview
 * state.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.freeStyleResume() {
    editSegmentFragment.refreshSegments()

    getViewModel().enabled = true

    presenter.setMute(false)

    bindingHolder.bindingOrNull?.previewPlayerView?.seekToTransition(0)

    presenter.refreshPreviewState()
}
