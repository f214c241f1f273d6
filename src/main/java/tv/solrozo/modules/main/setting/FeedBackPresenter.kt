package tv.solrozo.modules.main.setting

import storage.FileNameBuilder
import java.util.UUID
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaManager
import tv.solrozo.modules.main.MainModule

class FeedBackPresenter : BasePresenter() {

    /**
     * Downloads the configured QR image into a new jpg file, then copies it into the gallery.
     */
    fun saveQrCode() {
        launchTask {
            val imageFile = FileNameBuilder.createImageFile("jpg")
            NetworkManager.downloadFile(MainModule.getConfig().wechat_QR, imageFile)
            // The random UUID gives each save a distinct title, so repeated saves don't clash.
            val title = "晨星企业微信-${UUID.randomUUID()}.jpg"
            val uri = MediaManager.saveToGallery(context, imageFile, title)
            // Tells the media system about the new entry so it appears in gallery apps.
            MediaManager.notifyMedia(context, uri)
            showToast("已保存到系统相册")
        }
    }
}
