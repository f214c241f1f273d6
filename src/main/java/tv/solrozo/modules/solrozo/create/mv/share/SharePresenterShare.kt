/*
 * Starts sharing a finished MV to one of four destinations and tracks the submitting flag on the
 * screen model. shareToScene needs screenModel.mediaInfo, which is set once an upload completes,
 * then waits in awaitReady before reading the account and work ids. WeChat Timeline and Session
 * save the work and pass the ids to ShareUtils.shareToWeChat, DouYin shares a copied file, and
 * Kuaishou first exports that copy to a uri. Every branch uses a subscriber that clears
 * isSubmitting on error, cancel or success, and only success also calls clearEncodingSession.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.BusinessException
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.ui.video.player.ShareScene
import tv.solrozo.components.work.WorkManager

/**
 * Share MV to SNS apps.
 */
internal suspend fun SharePresenter.shareToScene(shareScene: ShareScene) {
    // A missing mediaInfo throws rather than returning, so the caller gets the error; it is read
    // before awaitReady, so it must already be set when this is called.
    val mediaInfo = screenModel.mediaInfo ?: throw BusinessException("还没生成完")

    // Wait until ready.
    awaitReady()

    // Get account information
    val accountId = AccountManager.currentAccount()?.id ?: return

    // Get work information
    val workId = screenModel.workId ?: return

    // Set before any share call starts; each subscriber below resets it to false on error, success
    // or cancel.
    screenModel.isSubmitting = true

    when (shareScene) {
        ShareScene.Timeline -> {

            // Keep this work
            WorkManager.saveWork(mediaInfo.uri, mediaInfo.url)

            // Share to WeChat
            ShareUtils.shareToWeChat(
                accountId, workId,
                WXShareScene.Timeline,
                object : ShareUtils.Subscriber() {
                    // Intermediate url values are ignored; only the terminal callbacks change
                    // state here.
                    override fun next(url: String) = Unit

                    override fun error(throwable: Throwable) {
                        // The base error handling runs first, and then the flag is cleared.
                        super.error(throwable)
                        screenModel.isSubmitting = false
                    }

                    override fun succeed() {
                        screenModel.isSubmitting = false

                        // Done
                        clearEncodingSession()
                    }

                    override fun cancel() {
                        super.cancel()
                        screenModel.isSubmitting = false
                    }
                }
            )
        }
        // This follows the same flow as Timeline and differs only in the WXShareScene passed.
        ShareScene.Session -> {

            // Keep this work
            WorkManager.saveWork(mediaInfo.uri, mediaInfo.url)

            // Share to WeChat
            ShareUtils.shareToWeChat(
                accountId, workId,
                WXShareScene.Session,
                object : ShareUtils.Subscriber() {
                    override fun next(url: String) = Unit

                    override fun error(throwable: Throwable) {
                        super.error(throwable)
                        screenModel.isSubmitting = false
                    }

                    override fun succeed() {
                        screenModel.isSubmitting = false

                        // Done.
                        clearEncodingSession()
                    }

                    override fun cancel() {
                        super.cancel()
                        screenModel.isSubmitting = false
                    }
                }
            )
        }
        // Douyin gets a copy of the work rather than the saved work, and shareFile also needs the
        // activity along with the ids.
        ShareScene.DouYin -> {

            // Copy work for Douyin
            val file = WorkManager.copyForShare(mediaInfo.uri, mediaInfo.url)

            // Share to Douyin
            ShareUtils.shareFile(
                activity, accountId, workId, file,
                object : ShareUtils.Subscriber() {
                    override fun next(url: String) = Unit

                    override fun error(throwable: Throwable) {
                        super.error(throwable)
                        screenModel.isSubmitting = false
                    }

                    override fun succeed() {
                        screenModel.isSubmitting = false

                        // Done
                        clearEncodingSession()
                    }

                    override fun cancel() {
                        super.cancel()
                        screenModel.isSubmitting = false
                    }
                }
            )
        }
        // Kuaishou receives a uri exported from the copy under previewUtils.fileName; unlike the
        // other branches, no account or work id is passed.
        ShareScene.Kuaishou -> {

            // Copy work for Kuaishou
            val file = WorkManager.copyForShare(mediaInfo.uri, mediaInfo.url)

            // Export this MV for Kuaishou.
            val uri = WorkManager.exportForKuaishou(context, file, previewUtils.fileName)

            // Share to Kuaishou
            ShareUtils.shareUri(
                activity, uri,
                object : ShareUtils.Subscriber() {
                    override fun next(url: String) = Unit

                    override fun error(throwable: Throwable) {
                        super.error(throwable)
                        screenModel.isSubmitting = false
                    }

                    override fun succeed() {
                        screenModel.isSubmitting = false

                        // Done
                        clearEncodingSession()
                    }

                    override fun cancel() {
                        super.cancel()
                        screenModel.isSubmitting = false
                    }
                }
            )
        }
    }
}
