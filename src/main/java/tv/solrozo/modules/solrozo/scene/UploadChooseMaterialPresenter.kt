package tv.solrozo.modules.solrozo.scene

import tv.solrozo.components.media.IndexedMediaFile
import app.util2.TryResult
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager

class UploadChooseMaterialPresenter : BasePresenter() {

    /**
     * 加载本地视频；缩略图生成后通过 updateCallback 逐个刷新
     */
    fun loadVideos(
        callback: (TryResult<List<MediaFile>>) -> Unit,
        updateCallback: (TryResult<IndexedMediaFile>) -> Unit,
    ) {
        MediaManager.loadVideos(
            context = activity,
            callback = { result ->
                try {
                    @Suppress("UNCHECKED_CAST")
                    val videos = result.getOrThrow() as List<MediaFile>
                    (viewModel as UploadChooseMaterialViewModel).materials = videos
                    callback(TryResult(videos))
                } catch (t: Throwable) {
                    callback(TryResult(t))
                }
            },
            updateCallback = { result ->
                try {
                    updateCallback(TryResult(result.getOrThrow() as IndexedMediaFile))
                } catch (t: Throwable) {
                    updateCallback(TryResult(t))
                }
            },
        )
    }
}
