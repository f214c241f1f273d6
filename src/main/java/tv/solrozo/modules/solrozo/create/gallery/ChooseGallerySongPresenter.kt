/*
 * Fetches the audio tags inside launchWithLoading and posts them to the screen's view model, with
 * a "推荐" tag of id -1 put at index 0.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.os.Bundle
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class ChooseGallerySongPresenter : BasePresenter() {
    /**
     * The cast throws if the attached view model is any other type.
     */
    val screenModel: ChooseGallerySongViewModel get() = viewModel as ChooseGallerySongViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  fun requestSongTags() {
    launchWithLoading {
      NetworkManager.request(AudioTagsRequest(), GallerySongTagListResponse::class)
        .also {
          screenModel.songsLiveData.postValue(
            it.data.list.toMutableList().apply {
              // Keeps the first tab the same as the view model's initial list.
              add(0, GallerySongTag(-1, "推荐"))
            }
          )
        }
    }
  }
}
