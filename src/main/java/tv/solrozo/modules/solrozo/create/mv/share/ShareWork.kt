/*
 * Shares the encoded video to the platform chosen by the ShareScene. It requires an encoded video
 * and saves the work if needed. It then needs a signed-in account and a published work id, and
 * returns silently without sharing if either is missing. Kuaishou receives a downloaded copy
 * placed in the album. Douyin receives the copied file directly. Both Weixin scenes stage the
 * video in the cache and share it by account and work id.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BusinessException
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.ui.video.player.ShareScene
import tv.solrozo.components.work.WorkManager

internal suspend fun ShareGalleryPresenter.shareWork(platform: ShareScene) {
    // Throws a BusinessException when no encoded video exists yet, before anything is saved.
    val encodeParams = (viewModel as ShareGalleryViewModel).encodedVideo ?: throw BusinessException("还没生成完")
    runSaveWorkIfNecessary()
    val self = AccountManager.currentAccount() ?: return
    val accountId = self.id
    // isFinished is set only once both the account and the published work id are present.
    val position = (viewModel as ShareGalleryViewModel).publishedWorkId ?: return
    (viewModel as ShareGalleryViewModel).isFinished = true
    val previewUtils = this.previewUtils
    // hasClip is true when the user config has no recordings, and it is passed on as withoutBA.
    val hasClip = previewUtils.userConfig2.recordings.isEmpty()
    when (platform) {
        ShareScene.Kuaishou -> {
            val copy = WorkManager.downloadOrCopy(encodeParams.uri, encodeParams.fileName)
            val parent = context
            val albumMedia = WorkManager.copyToAlbum(parent, copy, previewUtils.title3)
            ShareUtils.shareWorkToKs(activity, albumMedia, shareKuaishouCallback())
        }
        ShareScene.DouYin -> {
            val copy = WorkManager.downloadOrCopy(encodeParams.uri, encodeParams.fileName)
            ShareUtils.shareWorkToDouyin(
                c = activity,
                accountId = accountId,
                workId = position,
                workFile = copy,
                hasLogo = true,
                withoutBA = hasClip,
                completion = shareDouyinCallback()
            )
        }
        ShareScene.Session -> {
            WorkManager.copyUriToCache(encodeParams.uri, encodeParams.fileName)
            ShareUtils.shareWorkToWeixin(
                accountId = accountId,
                workId = position,
                scene = WXShareScene.Session,
                hasLogo = true,
                withoutBA = hasClip,
                completion = shareSessionCallback()
            )
        }
        ShareScene.Timeline -> {
            WorkManager.copyUriToCache(encodeParams.uri, encodeParams.fileName)
            ShareUtils.shareWorkToWeixin(
                accountId = accountId,
                workId = position,
                scene = WXShareScene.Timeline,
                hasLogo = true,
                withoutBA = hasClip,
                completion = shareTimelineCallback()
            )
        }
        else -> Unit
    }
}
