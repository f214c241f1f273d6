/*
 * Holds the state of one material-list screen and has no methods of its own: paging and selection
 * counters, search and category strings, and LiveData streams for the screen to observe. Other
 * code reads and writes every field directly.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData

class ChooseMaterialOnlineChildViewModel : BaseViewModel<ChooseMaterialOnlineChildArguments>() {
    var pageNumber = 0
    var totalCount = 0
    var selectedIndex = 0
    val tagList = MutableLiveData<List<CategoryTagBean>>()
    /**
     * Both lists start as empty lists, while tagList and sceneList hold no value until something
     * sets them.
     */
    val listLiveData = MutableLiveData<List<Any>>(listOf())
    val resultLiveData = MutableLiveData<List<Any>>(listOf())
    var subtitle = ""
    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var chooseMaterialData: ChooseMaterialData
    var itemPosition = 0
    var sceneItem: SceneItem? = null

    var keyword = ""
    var searchText = ""

    /**
     * The scenes listed; load-more appends only while the list is still the one it started from.
     */
    val sceneList = MutableLiveData<List<SceneItem>>()
    val selectionChanged = LiveEvent<Any?>()
    var lastId = 0
    var seq = ""
    var faceTypes: List<Int>? = null
    var categoryName = ""
    var categoryTag = ""
    var lastTagPosition = 0
    var lastTagPadding = 0
}
