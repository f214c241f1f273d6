package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BusinessException
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.ui.video.player.ShareScene
import tv.solrozo.components.work.WorkManager

/**
 * Needs an export to exist already and throws a BusinessException when there is none, so nothing
 * is awaited or shared before export has started.
 */
internal suspend fun ShareGalleryPresenter.shareMedia(shareScene: ShareScene) {
    val exportData = (viewModel as ShareGalleryViewModel).encodedVideo ?: throw BusinessException("还没生成完")
    saveWorkIfNecessary()
    // Without a signed-in account or a workId, the share ends quietly, and finished stays
    // unchanged.
    val account = AccountManager.currentAccount() ?: return
    val userId = account.id
    val workId = (viewModel as ShareGalleryViewModel).publishedWorkId ?: return
    (viewModel as ShareGalleryViewModel).finished = true
    // Both WeChat scenes save to the album before they share, while DouYin and Kuaishou take a
    // copy made for sharing. Any other scene does nothing, though finished is still set.
    when (shareScene) {
        ShareScene.Session -> {
            WorkManager.copyUriToCache(exportData.uri, exportData.url)
            ShareUtils.shareWorkToWeixin(userId, workId, WXShareScene.Session, callback = ShareFailureHandler(this))
        }
        ShareScene.Timeline -> {
            WorkManager.copyUriToCache(exportData.uri, exportData.url)
            ShareUtils.shareWorkToWeixin(userId, workId, WXShareScene.Timeline, callback = ShareFailureHandler(this))
        }
        ShareScene.DouYin -> {
            val resizedFile = WorkManager.downloadOrCopy(exportData.uri, exportData.url)
            ShareUtils.shareWorkToDouyin(activity, userId, workId, resizedFile, callback = ShareFailureHandler(this))
        }
        ShareScene.Kuaishou -> {
            val resizedFile = WorkManager.downloadOrCopy(exportData.uri, exportData.url)
            // Kuaishou is shared through a content Uri instead of a plain file
            val resizedUri = WorkManager.copyToAlbum(context, resizedFile, previewUtils.getDisplayTitle())
            ShareUtils.shareWorkToKs(activity, resizedUri, ShareFailureHandler(this))
        }
        else -> {}
    }
}
