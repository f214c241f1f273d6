/*
 * Fills the video list from the presenter's own view model, else from a cache in an
 * activity-scoped ChooseMaterialLocalDataViewModel, then reloads through MediaManager. Results
 * reach callback as TryResult, and updateCallback is passed straight to MediaManager.loadVideos.
 * Each successful load overwrites both lists, so later calls return early.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import androidx.lifecycle.ViewModelProvider
import app.util2.TryResult
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.ui.ChooseMaterialLocalDataViewModel

class ChooseSongImportVideoPresenter : BasePresenter() {
    fun load(callback: (TryResult<*>) -> Unit, updateCallback: (TryResult<*>) -> Unit) {
        val model = this.viewModel as ChooseSongImportVideoViewModel
        // A filled list ends here, with a single callback and no reload.
        if (model.videoList.isNotEmpty()) {
            callback(TryResult(model.videoList))
        } else {
            val mediaDataViewModel = ViewModelProvider(activity).get(ChooseMaterialLocalDataViewModel::class.java)
            // Cached items are shown at once, but the fresh load below still runs, so callback can
            // fire twice: first with the cached copy, then with the reloaded list.
            if (mediaDataViewModel.displayItems.isNotEmpty()) {
                model.videoList.clear()
                model.videoList.addAll(mediaDataViewModel.displayItems)
                callback(TryResult(model.videoList))
            }
            // 加载本地媒体文件
            fragment?.activity?.let {
                // Skipped when fragment or its activity is null; if the cache was also empty,
                // callback is then never called.
                MediaManager.loadVideos(
                    context = it,
                    callback = {
                        try {
                            // A failed load or a failed cast both reach the catch and are reported
                            // as TryResult(ex).
                            @Suppress("UNCHECKED_CAST")
                            val videos = it.getOrThrow() as List<MediaFile>
                            // 将数据保存到viewModel
                            mediaDataViewModel.displayItems = videos.toMutableList()
                            // 将数据保存到model
                            model.videoList.clear()
                            model.videoList.addAll(videos)
                            // 刷新列表
                            callback(TryResult(mediaDataViewModel.displayItems))
                        } catch (ex: Throwable) {
                            callback(TryResult<List<MediaFile>>(ex))
                        }
                    },
                    updateCallback = updateCallback
                )
            }
        }
    }
}
