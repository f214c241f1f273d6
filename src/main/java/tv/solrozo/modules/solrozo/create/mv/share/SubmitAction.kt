package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment

/**
 * A non-null callback replaces the VIP or upsell event entirely.
 */
class SubmitAction(
    private val presenter: ShareActivityPresenter,
    private val callback: (() -> Unit)?,
) {
    private val viewModel: ShareActivityViewModel
        get() = presenter.viewModel

    suspend operator fun invoke() {
        val encodedVideo = viewModel.encodedVideo
            ?: throw BusinessException("还没生成完")

        // Saving and caching run before the callback or the events fire, so handlers see the
        // cached video.
        presenter.callSaveWorkIfNecessary()
        WorkManager.copyUriToCache(encodedVideo.uri, encodedVideo.originUrl)

        if (callback != null) {
            callback.invoke()
        } else if (AccountManager.accountData()?.isVip == true
            || AccountManager.accountData()?.isSvip == true
            || SolrozoModule.instance.settings.doNotShowCreateFinishTips2
            ) {
            viewModel.vipEvent.call()
        } else {
            viewModel.upsellEvent.call()
        }

        // Navigation back to lyrics is skipped until privacy is accepted, but the events above
        // still fire.
        if (BaseApplication.getInstance().hasAcceptedPrivacy()) {
            presenter.navigator.router.popTo(ChooseLyricsFragment::class.java)
        }
    }

}
