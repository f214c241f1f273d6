/*
 * Shares the finished encoded video to one of four targets chosen by a ShareScene. It reads the
 * encoded result and the published work id from the presenter's screen model, and saves the work
 * through the presenter before anything else. It then prepares a local copy of the video and hands
 * it to ShareUtils along with a callback supplied by the presenter. encodedVideo must already be
 * set by the upload step, otherwise the action throws.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BusinessException
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.ui.video.player.ShareScene
import tv.solrozo.components.work.WorkManager

class ShareAction(
    private val presenter: ShareActivityPresenter,
    private val shareScene: ShareScene,
) {

    /**
     * The getter reads through the presenter on every access, so it returns the presenter's
     * current screen model.
     */
    private val viewModel: ShareActivityViewModel
        get() = presenter.screenModel

    suspend operator fun invoke() {
        // A missing encoded video means generation has not finished, so the BusinessException
        // stops the share before the work is saved.
        val encodedVideo = viewModel.encodedVideo
            ?: throw BusinessException("还没生成完")

        presenter.callSaveWorkIfNecessary()

        // With no signed-in account or no published work id the share stops quietly, with no error
        // shown.
        val account = AccountManager.currentAccount() ?: return
        val accountId = account.id
        val workId = viewModel.publishedWorkId ?: return

        // This flag is set only after both the account and the work id are found, so an early
        // return leaves it unchanged.
        viewModel.previewing = true

        when (shareScene) {
            ShareScene.Session -> {
                // WeChat shares by work id, so only a cached copy of the video is prepared here,
                // and Timeline does the same.
                WorkManager.copyUriToCache(encodedVideo.uri, encodedVideo.url)
                ShareUtils.shareWorkToWeixin(
                    accountId,
                    workId,
                    WXShareScene.Session,
                    callback = presenter.shareSessionCallback(),
                )
            }

            ShareScene.Timeline -> {
                WorkManager.copyUriToCache(encodedVideo.uri, encodedVideo.url)
                ShareUtils.shareWorkToWeixin(
                    accountId,
                    workId,
                    WXShareScene.Timeline,
                    callback = presenter.shareTimelineCallback(),
                )
            }

            ShareScene.DouYin -> {
                // Douyin receives the file itself, so the video is first downloaded or copied to a
                // local file.
                val file = WorkManager.downloadOrCopy(encodedVideo.uri, encodedVideo.url)
                ShareUtils.shareWorkToDouyin(
                    presenter.activity,
                    accountId,
                    workId,
                    file,
                    callback = presenter.shareDouyinCallback(),
                )
            }

            ShareScene.Kuaishou -> {
                val file = WorkManager.downloadOrCopy(encodedVideo.uri, encodedVideo.url)
                // Kuaishou takes the uri of a copy saved to the album under the preview's display
                // title, and receives no account or work id.
                val uri =
                    WorkManager.copyToAlbum(presenter.context, file, presenter.previewUtils.getDisplayTitle())
                ShareUtils.shareWorkToKs(
                    presenter.activity,
                    uri,
                    presenter.shareKsCallback(),
                )
            }

            else -> {}
        }
    }
}
