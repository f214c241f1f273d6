package tv.solrozo.modules.solrozo.create.choosematerial.online

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData

class ChooseMaterialOnlineChildViewModel : BaseViewModel<ChooseMaterialOnlineChildArguments>() {
    var pageNumber = 0
    var totalCount = 0
    var selectedIndex = 0
    var tagList: List<*>? = null
    /**
     * Both lists start empty, so an observer's first value is never null.
     */
    val listLiveData = MutableLiveData<List<Any>>(listOf())
    val resultLiveData = MutableLiveData<List<Any>>(listOf())
    val messageEvent = LiveEvent()
    var title = ""
    var subtitle = ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var chooseMaterialData: ChooseMaterialData
    var itemPosition = 0
    var sceneItem: SceneItem? = null

    var keyword = ""
    var searchText = ""
}
