/*
 * Holds paging state for the lyrics search: a loading flag, a page counter starting at 1, a
 * hasMore flag and the keyword, plus the LiveData list of song results, which starts empty rather
 * than null.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongResponseItem

class SearchLyricsViewModel : BaseViewModel<SearchLyricsArguments>() {
    var loading = false
    var page = 1
    var hasMore = true
    var keyword = ""

    val results = MutableLiveData<List<OnlineSongResponseItem>>(emptyList())
}
