package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.SolrozoSettings

internal suspend fun SharePresenter.submitAfterSave(callback: (() -> Unit)?) {
    val vm = screenModel
    // Fails with a BusinessException until onUploadVideoFileResult has stored the upload material,
    // so the save step never runs on a missing result.
    val data = vm.uploadData ?: throw BusinessException("还没生成完")
    saveWorkIfNecessary()

    // Copies the encoded video from its uri into the download cache of data.url before the finish event is sent.
    WorkManager.copyUriToCache(data.uri, data.url)

    if (vm.mvDraftScopedData.draft.is_album == true) {
        StatUtils.logEvent("gallery_publish")
    }

    // A caller-supplied callback replaces both finish events entirely.
    if (callback != null) {
        callback.invoke()
    } else {
        val account = AccountManager.accountData
        // VIP, SVIP, or the doNotShowCreateFinishTips setting each send vipEvent; only users with
        // none of the three get adEvent.
        if (account?.isVip() == true || AccountManager.accountData?.isSvip() == true || SolrozoModule.settings.doNotShowCreateFinishTips) {
            vm.vipEvent.fire(null)
        } else {
            vm.adEvent.fire(null)
        }
    }
}
