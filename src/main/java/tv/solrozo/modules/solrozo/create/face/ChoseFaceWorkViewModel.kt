/*
 * Holds the face-work list and the next page number that ChoseFaceWorkPresenter reads and updates.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

/**
 * 换人作品模块
 */
class ChoseFaceWorkViewModel : BaseViewModel<ChoseFaceWorkArguments>() {

    val workList = MutableLiveData<List<FaceWork>>()
    var page = 1

}
