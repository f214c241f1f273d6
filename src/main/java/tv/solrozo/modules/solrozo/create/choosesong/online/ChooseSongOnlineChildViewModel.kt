/*
 * Holds the arguments and the mutable paging, query and selection state for one online song tab.
 * The fragment observes audioListLiveData, renders each posted list, and uses the list's size to
 * decide when to load more.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import androidx.lifecycle.MutableLiveData
import java.io.File
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

class ChooseSongOnlineChildViewModel : BaseViewModel<ChooseSongOnlineChildArguments>() {

    public var loading: Boolean = false

    // Artist sent with the search query; null for a plain keyword search.
    public var queryArtist: String? = null

    public var audioFile: File? = null

    public var selectedAudio: MVAudio?=null

    public val audioListLiveData: MutableLiveData<List<MVAudio>> = MutableLiveData()

    public var pageIndex: Int = 1

    public var hasMore: Boolean = true

    var queryText: String = ""
}
