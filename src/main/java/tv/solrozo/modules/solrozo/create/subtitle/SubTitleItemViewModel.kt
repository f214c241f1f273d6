/*
 * Holds the paging state and the loaded subtitle list that the presenter and the fragment share.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class SubTitleItemViewModel : BaseViewModel<SubTitleItemArguments>() {
    /**
     * The next page to request: a refresh resets it to 1, and each successful load increments it.
     */
    var page = 1
    var hasMore = true
    val subtitles = MutableLiveData<List<SubTitleItem>>()
}
