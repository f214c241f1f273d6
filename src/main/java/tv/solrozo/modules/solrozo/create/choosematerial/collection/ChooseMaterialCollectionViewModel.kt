package tv.solrozo.modules.solrozo.create.choosematerial.collection

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItem

class ChooseMaterialCollectionViewModel : BaseViewModel<NoneArguments>() {
    lateinit var chooseMaterialData: ChooseMaterialData

    var selectedScene: SceneItem? = null
    /**
     * Set by a submitted search or a collection change; the list reloads when the view is next created.
     */
    var needRefresh = false

    /**
     * Cursor for the plain collection list; search paging uses the list size instead.
     */
    var seq: String? = null
    var searchMode: Boolean = false
    var keyword: String = ""
    /**
     * Starts empty rather than null, so the offset for search is 0 before any load.
     */
    val scenes = MutableLiveData<List<SceneItem>>(emptyList())

}
