/*
 * Holds state for the online material search screen: recommendation and history item lists, each
 * kept beside a LiveData that observers can watch.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData

class ChooseMaterialOnlineSearchViewModel : BaseViewModel<ChooseMaterialOnlineSearchArguments>() {
  /**
   * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
   */
  lateinit var searchHistory: MutableLiveData<List<String>>

  lateinit var chooseMaterialData: ChooseMaterialData

  var recommendList: List<SearchRecommendItem> = emptyList()
  val recommendLiveData = MutableLiveData<List<SearchRecommendItem>>()

  var historyList: List<SearchRecommendItem> = emptyList()
  val historyLiveData = MutableLiveData<List<SearchRecommendItem>>()
}
