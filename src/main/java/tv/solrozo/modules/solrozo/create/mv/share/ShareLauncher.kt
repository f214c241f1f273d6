/*
 * Wraps a share as a no-argument function that runs a new ShareAction for its scene inside the
 * presenter's loading coroutine.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.components.ui.video.player.ShareScene

class ShareLauncher(
    private val presenter: ShareActivityPresenter,
    private val shareScene: ShareScene,
) : () -> Unit {
    override fun invoke() {
        presenter.launchWithLoading { ShareAction(presenter, shareScene).invoke() }
    }
}
