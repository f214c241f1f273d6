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
    val exportData = (viewModel as ShareGalleryViewModel).exportData ?: throw BusinessException("还没生成完")
    awaitExportData(this)
    // Without a signed-in account or a workId, the share ends quietly, and isSubmitting stays
    // unchanged.
    val account = AccountManager.currentAccount() ?: return
    val userId = account.id
    val workId = (viewModel as ShareGalleryViewModel).workId ?: return
    (viewModel as ShareGalleryViewModel).isSubmitting = true
    // Both WeChat scenes save to the album before they share, while DouYin and Kuaishou take a
    // copy made for sharing. Any other scene does nothing, though isSubmitting is still set.
    when (shareScene) {
        ShareScene.Session -> {
            WorkManager.saveToAlbum(exportData.uri, exportData.targetPath)
            ShareUtils.shareToWeChat(userId, workId, WXShareScene.Session, sessionShareCallback(this))
        }
        ShareScene.Timeline -> {
            WorkManager.saveToAlbum(exportData.uri, exportData.targetPath)
            ShareUtils.shareToWeChat(userId, workId, WXShareScene.Timeline, timelineShareCallback(this))
        }
        ShareScene.DouYin -> {
            val resizedFile = WorkManager.copyToShareFile(exportData.uri, exportData.targetPath)
            ShareUtils.shareToDouYin(activity, userId, workId, resizedFile, douyinShareCallback(this))
        }
        ShareScene.Kuaishou -> {
            val resizedFile = WorkManager.copyToShareFile(exportData.uri, exportData.targetPath)
            // Kuaishou is shared through a content Uri instead of a plain file
            val resizedUri = WorkManager.createShareUri(context, resizedFile, previewUtils.getOutputName())
            ShareUtils.shareToKuaishou(activity, resizedUri, uriShareCallback(this))
        }
        else -> {}
    }
}
