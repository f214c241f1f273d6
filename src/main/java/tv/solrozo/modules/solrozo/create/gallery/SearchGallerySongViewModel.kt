/*
 * Holds the search state that the presenter reads and writes: the observed song list, the next
 * page to fetch, the current keyword, and flags for more pages and a load in progress.
 */
package tv.solrozo.modules.solrozo.create.gallery

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

class SearchGallerySongViewModel : BaseViewModel<SearchGallerySongArguments>() {
    val songs = MutableLiveData<List<MVAudio>>()
    var page = 1
    var hasMore = true
    var isLoadingMore = false
    var keyword = ""
}
