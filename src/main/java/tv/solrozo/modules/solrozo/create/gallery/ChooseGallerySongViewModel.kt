/*
 * Holds the tag list behind the pager. It starts with just the "推荐" tag, so one page shows before
 * the tags load.
 */
package tv.solrozo.modules.solrozo.create.gallery

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class ChooseGallerySongViewModel : BaseViewModel<ChooseGallerySongArguments>() {
  val songsLiveData: MutableLiveData<List<GallerySongTag>> = MutableLiveData(listOf(
    GallerySongTag(-1, "推荐")
  ))
}
