package tv.solrozo.modules.solrozo.create.mv.preview

import android.view.View

private suspend fun MVPreviewFragment.chooseTemplateDone(callback: (Throwable?) -> Unit, isPlaying: Boolean) {
    dismissFragment()

    // The player view is hidden before the paused check, so it stays hidden on both paths.
    bindingHolder.get()?.previewPlayerView?.visibility = View.INVISIBLE

    if (isPaused) {
        setTemplateLoading(false)
        callback(null)
        return
    }

    viewModel.enabled = isPlaying
    // Playing restarts unmuted at 0.0; otherwise it stays muted on the current segment.
    if (isPlaying) {
        previewUtilsStatic.mediaPlayer.mute(false)
        player.seekTo(0.0)
    } else {
        previewUtilsStatic.mediaPlayer.mute(true)
        bindingHolder.get()?.previewPlayerView?.seekToTransition(previewUtilsStatic.currentSegmentIndex)
    }

    setTemplateLoading(false)
    // The callback always receives null, on both the paused and the normal path.
    callback(null)
}
