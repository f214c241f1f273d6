/*
 * Saves the material's HD video to the device media store, or deletes the material on the server
 * and then posts a MaterialDeleteEvent. Both actions run inside launchWithLoading and read the
 * material from the view model's arguments. The view model must therefore be set and hold those
 * arguments before either method is called.
 */
package tv.solrozo.modules.solrozo.scene

import app.storage.SolrozoFiles
import java.util.UUID
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.work.AlbumSaveResult
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.FileNameBuilder

class MySingleMaterialPresenter : BasePresenter() {
    /**
     * Throws ClassCastException if viewModel is not a MySingleMaterialViewModel.
     */
    val screenModel: MySingleMaterialViewModel get() = viewModel as MySingleMaterialViewModel

    /**
     * The steps run in sequence, so the callback runs only if the download, insert and publish all
     * return without throwing.
     */
    fun download(callback: (result: AlbumSaveResult) -> Unit) {
        launchWithLoading {
            val cdnPath = screenModel.arguments.material.video.hdCdnUrl
            // Extension taken from the URL's last path segment, falling back to mp4
            var ext = SolrozoFiles.urlExtension(cdnPath)
            if (ext.isEmpty()) {
                ext = "mp4"
            }
            val file = FileNameBuilder.newTempFile(ext)
            NetworkManager.downloadAwait(cdnPath, file)
            // For example, a video named "clip" gives "clip" + a random UUID + ".mp4". The UUID
            // keeps repeated saves from colliding.
            val name =
                screenModel.arguments.material.video.name + UUID.randomUUID() + "." + file.extension
            val uri = MediaManager.insertVideoSuspend(context, file, name)
            MediaManager.publishMediaFile(BaseApplication.instance, uri)
            showMessage("已保存到相册")
            callback(AlbumSaveResult(file, uri))
        }
    }

    fun delete() {
        launchWithLoading {
            NetworkManager.request(
                DeleteMaterialRequest(screenModel.arguments.material.id),
                EmptyModel::class
            )
            // The event is posted only after the request returns without throwing.
            EventBus.getDefault().post(MaterialDeleteEvent(screenModel.arguments.material.id))
            showMessage("删除成功")
        }
    }
}
