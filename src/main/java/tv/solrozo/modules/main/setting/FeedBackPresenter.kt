/*
 * Saves the QR image to the system gallery. It downloads the image to a temp jpg, inserts it into
 * the media store under a unique title, publishes it, and shows a message, all inside
 * `launchWithLoading`.
 */
package tv.solrozo.modules.main.setting

import tv.solrozo.base.BaseApplication
import java.util.UUID
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaManager
import tv.solrozo.modules.main.MainModule
import tv.solrozo.base.FileNameBuilder

class FeedBackPresenter : BasePresenter() {

    fun saveQrCode() {
        launchWithLoading {
            val imageFile = FileNameBuilder.newTempFile("jpg")
            NetworkManager.downloadAwait(MainModule.model.wechat_QR, imageFile)
            // The random UUID gives every save a distinct name, so repeated saves don't collide.
            val title = "晨星企业微信-${UUID.randomUUID()}.jpg"
            val uri = MediaManager.insertPhotoSuspend(BaseApplication.instance, imageFile, title)
            MediaManager.publishMediaFile(BaseApplication.instance, uri)
            showMessage("已保存到系统相册")
        }
    }
}
