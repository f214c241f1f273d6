/*
 * Closes the chooser and hides the preview player, then either unmutes and restarts from zero when
 * playing, or mutes and seeks to the current segment; every path ends template loading and passes
 * null to the callback.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.view.View

internal suspend fun MVPreviewFragment.chooseTemplateDone(callback: (Throwable?) -> Unit, isPlaying: Boolean) {
    dismissFragment()

    bindingHolder.bindingOrNull?.previewPlayerView?.visibility = View.INVISIBLE

    // While paused, mute and seek are skipped, but loading still ends and the callback still
    // fires.
    if (isPaused) {
        setTemplateLoading(false)
        callback(null)
        return
    }

    getViewModel().enabled = isPlaying
    if (isPlaying) {
        presenter.setMute(false)
        player.seek(0.0)
    } else {
        presenter.setMute(true)
        bindingHolder.bindingOrNull?.previewPlayerView?.seekToTransition(previewUtils.currentSegmentIndex)
    }

    setTemplateLoading(false)
    callback(null)
}
