package tv.solrozo.modules.solrozo.create.choosematerial.search

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData

/**
 * Each list is paired with a LiveData of the same name prefix; the list holds the current items
 * while the LiveData only signals observers to refresh.
 */
class ChooseMaterialOnlineSearchViewModel : BaseViewModel<ChooseMaterialOnlineSearchArguments>() {
  /**
   * Lateinit, so reading it before assignment throws; it has no initializer here.
   */
  lateinit var searchHistory: MutableLiveData<Any>

  lateinit var chooseMaterialData: ChooseMaterialData

  var recommendList: List<Any> = emptyList()
  val recommendLiveData = MutableLiveData<Any>()

  var historyList: List<Any> = emptyList()
  val historyLiveData = MutableLiveData<Any>()
}
