/*
 * Fetches the audio list for the import screen from the first source that has data, and opens the
 * crop screen for a chosen file. The sources are tried in order: this screen's view model, then
 * the activity-scoped ChooseMaterialLocalDataViewModel, then MediaManager. A MediaManager result
 * is written back to both view models, so later calls return early.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.components.media.IndexedMediaFile
import androidx.lifecycle.ViewModelProvider
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.ui.ChooseMaterialLocalDataViewModel
import app.util2.TryResult

class ChooseSongImportSongPresenter : BasePresenter() {

    fun cropAudio(mediaFile: MediaFile) {
        // Navigation runs without the loading indicator, and nothing opens when no navigator is
        // attached.
        launchWithoutLoading {
            screenNavigator?.openWithArguments(ChooseSongImportSongCropFragment::class.java, ChooseSongImportSongCropArguments(mediaFile))
        }
    }

    fun load(callback: (TryResult<List<MediaFile>>)-> Unit, updateCallback: (TryResult<IndexedMediaFile>)-> Unit) {
        if ((viewModel as ChooseSongImportSongViewModel).songs.isNotEmpty()) {
            callback(TryResult((viewModel as ChooseSongImportSongViewModel).songs))
            return
        }

        val mediaDataViewModel = ViewModelProvider(activity).get(ChooseMaterialLocalDataViewModel::class.java)
        if (mediaDataViewModel.albums.isNotEmpty()) {
            (viewModel as ChooseSongImportSongViewModel).songs = mediaDataViewModel.albums.filterIsInstance<MediaFile>().toMutableList()
            callback(TryResult((viewModel as ChooseSongImportSongViewModel).songs))
            return
        }

        // Without an attached activity, loading stops here and neither callback is called.
        val activity = fragmentOrNull?.activity ?: return

        MediaManager.loadAudios(activity, { result ->
            try {
                @Suppress("UNCHECKED_CAST")
                val medias = (result.getOrThrow() as List<MediaFile>).toMutableList()
                // The activity-scoped view model gets its own list copy, so later changes to this
                // screen's list do not alter it.
                mediaDataViewModel.albums = medias.toMutableList<Any>()
                (viewModel as ChooseSongImportSongViewModel).songs = medias
                callback(TryResult(medias))
            } catch (e: Throwable) {
                callback(TryResult(e))
            }
        }, {
            // Per-item updates pass through, cast to the indexed type whose index the fragment
            // uses.
            @Suppress("UNCHECKED_CAST")
            updateCallback(it as TryResult<IndexedMediaFile>)
        })
    }
}
