/*
 * Finishes the share screen after encoding. It saves the work and caches the video, then runs the
 * given callback or fires the VIP or upsell event, and for album drafts it returns to the lyrics
 * chooser.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment

class SubmitAction(
    private val presenter: ShareActivityPresenter,
    private val callback: (() -> Unit)?,
) {
    private val viewModel: ShareActivityViewModel
        get() = presenter.screenModel

    suspend operator fun invoke() {
        val encodedVideo = viewModel.encodedVideo
            ?: throw BusinessException("还没生成完")

        presenter.callSaveWorkIfNecessary()
        WorkManager.copyUriToCache(encodedVideo.uri, encodedVideo.url)

        // A supplied callback replaces both events; VIP or SVIP users, or the do-not-show setting,
        // get vipEvent, and everyone else gets upsellEvent.
        if (callback != null) {
            callback.invoke()
        } else if (AccountManager.accountData?.isVip() == true
            || AccountManager.accountData?.isSvip() == true
            || SolrozoModule.settings.doNotShowCreateFinishTips
            ) {
            viewModel.vipEvent.fire(null)
        } else {
            viewModel.upsellEvent.fire(null)
        }

        // This runs after whichever branch was taken above, and a null is_album counts as not an
        // album.
        if (viewModel.mvDraftScopedData.draft.is_album == true) {
            presenter.screenNavigator?.popTo(ChooseLyricsFragment::class.java)
        }
    }

}
