package tv.solrozo.modules.solrozo.scene

import java.util.UUID
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.work.AlbumSaveResult
import files.FilePathBuilder
import events.EventCenter

class MySingleMaterialPresenter : BasePresenter<MySingleMaterialViewModel>() {
    fun download(callback: (result: AlbumSaveResult) -> Unit) {
        launchWithLoading {
            val cdnPath = viewModel.arguments.material.video.hdCdnUrl
            // Extension taken from the URL, falling back to mp4
            var ext = cdnPath.substringAfterLast('.', "").trim()
            if (ext.isEmpty()) {
                ext = "mp4"
            }
            val file = FilePathBuilder.buildFile(ext)
            // The download must finish before insertion, since the media store reads the file
            // written here.
            NetworkManager.downloadAwait(cdnPath, file)
            // The random UUID keeps repeated saves of the same video from clashing on one name,
            // and file.extension keeps the name matching the file built above.
            val name =
                viewModel.arguments.material.video.name + UUID.randomUUID() + "." + file.extension
            val uri = MediaManager.insertVideoSuspend(context, file, name)
            MediaManager.publishMediaFile(BaseApplication.getChannelName(), uri)
            showMessage("已保存到相册")
            // Runs only after every step above returns; a thrown step skips it.
            callback(AlbumSaveResult(file, uri))
        }
    }

    fun delete() {
        launchWithLoading {
            NetworkManager.sendAwait(
                RefreshConfigRequest(viewModel.arguments.material.id),
                EmptyModel::class
            )
            // Posted only after the request returns, so listeners drop the material only once the
            // server has answered.
            EventCenter.getDefault().post(MaterialDeleteEvent(viewModel.arguments.material.id))
            showMessage("删除成功")
        }
    }
}
