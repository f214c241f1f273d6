package tv.solrozo.modules.solrozo.create.gallery

import android.os.Bundle
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class ChooseGallerySongPresenter : BasePresenter() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  fun requestSongTags() {
    launchWithLoading {
      NetworkManager.sendAwait(AudioTagsRequest(), GallerySongTagListResponse::class)
        .also {
          viewModel.songsLiveData.postValue(
            it.data().list.toMutableList().apply {
              add(0, GallerySongTag(-1, "推荐"))
            }
          )
        }
    }
  }
}
