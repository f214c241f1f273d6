package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment

/**
 * Needs encodedVideo set by a successful upload; otherwise it throws a BusinessException before
 * any save, copy, logging or navigation happens.
 */
internal suspend fun ShareGalleryPresenter.finishSubmit(callback: (() -> Unit)?) {
  val viewModel = viewModel as ShareGalleryViewModel

  val material = viewModel.encodedVideo ?: throw BusinessException("还没生成完")
  saveWorkIfNecessary()
  WorkManager.copyUriToCache(material.uri, material.url)

  // Records whether the draft was published without any of the user's own recordings, as isOrigin
  // "Yes" or "No".
  if (viewModel.mvDraftScopedData.draft.is_album == true) {
    val isOrigin = if (viewModel.mvDraftScopedData.draft.userConfig.recordings.isEmpty()) {
      "Yes"
    } else {
      "No"
    }
    StatUtils.logEvent("gallery_publish", mapOf("isOrigin" to isOrigin))
  }

  // A caller-supplied callback replaces both prompts; the VIP prompt also fires for non-VIP users
  // who chose not to see the finish tips.
  if (callback != null) {
    callback()
  } else if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true || SolrozoModule.settings.doNotShowCreateFinishTips) {
    viewModel.vipPromptEvent.fire(null)
  } else {
    viewModel.normalPromptEvent.fire(null)
  }

  // Leaves the MV flow by popping back to ChooseLyricsFragment, after the prompt events have
  // already fired; a caller's callback keeps the screen it opened.
  if (callback == null && viewModel.mvDraftScopedData.draft.is_album == true) {
    screenNavigator?.popTo(ChooseLyricsFragment::class.java)
  }
}
