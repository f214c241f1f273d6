/*
 * Shares the finished upload to the chosen social target. Upload data must exist, and the work is
 * saved first. A signed-in account and a published work id are also needed before the screen is
 * marked ready. The WeChat session and timeline targets copy the file into the cache and share by
 * account and work id. Douyin shares a downloaded or copied local file, while Kuaishou first
 * copies that file to the album and shares the resulting uri. Each branch reports errors through
 * ShareErrorCallback.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BusinessException
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.ui.video.player.ShareScene
import tv.solrozo.components.work.WorkManager

internal class ShareTask(private val presenter: SharePresenter, private val shareScene: ShareScene) {
    suspend fun run() {
        // Throws before anything is saved when no upload data exists yet, so the caller sees the
        // business error.
        val data = presenter.screenModel.uploadData ?: throw BusinessException("还没生成完")

        // 分享之前，把数据保存下
        presenter.saveWorkIfNecessary()

        // Without a current account or a published work id, the task returns silently and the
        // screen is never marked ready.
        val accountID = AccountManager.currentAccount()?.id ?: return

        val workId = presenter.screenModel.publishedWorkId ?: return

        presenter.screenModel.ready = true

        when (shareScene) {
            ShareScene.Session -> {
                WorkManager.copyUriToCache(data.uri, data.url)
                ShareUtils.shareWorkToWeixin(
                    accountID,
                    workId,
                    WXShareScene.Session,
                    callback = ShareErrorCallback(presenter)
                )
            }

            ShareScene.Timeline -> {
                WorkManager.copyUriToCache(data.uri, data.url)
                ShareUtils.shareWorkToWeixin(
                    accountID,
                    workId,
                    WXShareScene.Timeline,
                    callback = ShareErrorCallback(presenter)
                )
            }

            ShareScene.DouYin -> {
                val file = WorkManager.downloadOrCopy(data.uri, data.url)
                ShareUtils.shareWorkToDouyin(
                    presenter.activity,
                    accountID,
                    workId,
                    file,
                    callback = ShareErrorCallback(presenter)
                )
            }

            // Kuaishou receives an album uri instead of a file path; the album copy is titled with
            // the preview's display title.
            ShareScene.Kuaishou -> {
                val file = WorkManager.downloadOrCopy(data.uri, data.url)
                val uri =
                    WorkManager.copyToAlbum(presenter.context, file, presenter.previewUtils.getDisplayTitle())
                ShareUtils.shareWorkToKs(
                    presenter.activity,
                    uri,
                    ShareErrorCallback(presenter)
                )
            }

            else -> {

            }
        }
    }
}
