/*
 * Chooses the source for the single-work screen by checking whether the logged-in account wrote
 * the work held in the view model's arguments.
 */
package tv.solrozo.modules.main.components.work

import java.io.File
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager

class SingleWorkPresenter : BasePresenter() {
    // 当前登录账号是否为作品作者
    private val isOwner: Boolean
        get() = run {
            // Yields false when the video has no user or no account is logged in.
            val user = (viewModel as SingleWorkViewModel).arguments.work.video.user
            AccountManager.currentAccount()?.let { account ->
                user?.id == account.id
            } ?: false
        }

    val localFile: File? get() = if (isOwner) (viewModel as SingleWorkViewModel).arguments.work.localPath else null

    /**
     * The author plays the origin URL and gets the download file as localFile; anyone else gets
     * the CDN URL and a null file.
     */
    val playUrl
        get() = if (isOwner) {
            (viewModel as SingleWorkViewModel).arguments.work.video.originUrl
        } else {
            (viewModel as SingleWorkViewModel).arguments.work.video.cdnUrl
        }
}
