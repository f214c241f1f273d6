/*
 * Saves the exported video to the album, logs a gallery publish when the arguments mark a gallery,
 * and then either runs the caller's callback or fires one of the view model's prompt events. It
 * needs exportData on ShareGalleryViewModel, which onUploadFinished sets, or it throws a
 * BusinessException before anything is saved.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BusinessException
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.SolrozoSettings

internal suspend fun ShareGalleryPresenter.submitResult(callback: (() -> Unit)?) {
    val exportData = (viewModel as ShareGalleryViewModel).exportData
        ?: throw BusinessException("还没生成完")
    awaitExportData(this)
    WorkManager.saveToAlbum(exportData.uri, exportData.targetPath)
    if ((viewModel as ShareGalleryViewModel).arguments.isGallery) {
        StatUtils.logEvent("gallery_publish")
    }
    // A supplied callback replaces the prompt events, so neither vipPromptEvent nor
    // normalPromptEvent fires on that path.
    if (callback != null) {
        callback()
    } else {
        // VIP or SVIP users, and users who chose not to see the finish tips, get the same
        // vipPromptEvent. Everyone else gets normalPromptEvent.
        if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
            (viewModel as ShareGalleryViewModel).vipPromptEvent.fire(null)
        } else if (SolrozoModule.settings.doNotShowCreateFinishTips) {
            (viewModel as ShareGalleryViewModel).vipPromptEvent.fire(null)
        } else {
            (viewModel as ShareGalleryViewModel).normalPromptEvent.fire(null)
        }
    }
}
