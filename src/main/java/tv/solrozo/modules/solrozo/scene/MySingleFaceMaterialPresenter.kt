/*
 * Saves a material's video to the device gallery and deletes materials on the server, with both
 * actions running inside launchWithoutLoading. download fetches the HD CDN file into a temp file,
 * inserts it into the media store and publishes it, then passes the file and URI to the callback.
 * delete sends the request and then posts MaterialDeleteEvent on the default EventBus.
 */
package tv.solrozo.modules.solrozo.scene

import app.storage.SolrozoFiles
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.work.AlbumSaveResult
import tv.solrozo.base.FileNameBuilder

class MySingleFaceMaterialPresenter : BasePresenter() {
    fun download(callback: (AlbumSaveResult) -> Unit) {
        launchWithoutLoading {
            // Throws ClassCastException unless the screen was opened with
            // MySingleFaceMaterialArguments.
            val arguments = viewModel.arguments as MySingleFaceMaterialArguments
            // Extension is taken after the last dot of the last path segment; "a/b.mp4" gives "mp4".
            val downloadUrl = arguments.material.video.hdCdnUrl
            // Falls back to mp4 when the URL has no extension
            val downloadedFileExtension = SolrozoFiles.urlExtension(downloadUrl).ifEmpty { "mp4" }
            val downloadedFile = FileNameBuilder.newTempFile(downloadedFileExtension)

            NetworkManager.downloadAwait(downloadUrl, downloadedFile)

            // The random UUID keeps repeated saves of one video from sharing a name, for example
            // clip<uuid>.mp4.
            val insertedMediaName = arguments.material.video.name + UUID.randomUUID() + "." + downloadedFile.extension

            val insertedMediaUri = MediaManager.insertVideoSuspend(
                context,
                downloadedFile,
                insertedMediaName
            )

            MediaManager.publishMediaFile(BaseApplication.instance, insertedMediaUri)


            showMessage("已保存到相册")
            // Reached only if every step above returned without throwing.
            callback(AlbumSaveResult(downloadedFile, insertedMediaUri))
        }
    }

    fun delete() {
        launchWithoutLoading {
            val id = (viewModel.arguments as MySingleFaceMaterialArguments).material.id
            NetworkManager.request(DeleteMaterialRequest(id), EmptyModel::class)

            // Sent only after the request returns without throwing.
            EventBus.getDefault().post(MaterialDeleteEvent(id))
            showMessage("删除成功")
        }
    }
}
