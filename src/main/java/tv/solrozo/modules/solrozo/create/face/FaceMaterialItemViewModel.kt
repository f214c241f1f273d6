/*
 * Holds paging state and observable results for one category. seq is the server cursor, hasMore
 * stops paging, and refreshEvent signals failures.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItemContent

class FaceMaterialItemViewModel : BaseViewModel<FaceMaterialItemArguments>() {
    var seq = 0
    var hasMore = true
    val refreshEvent = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<SceneItemContent>>()
}
