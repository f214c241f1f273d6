/*
 * Shares the created face id and its fetched state between the two CreateClonePresenter calls.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class CreateCloneViewModel : BaseViewModel<NoneArguments>() {
    /**
     * The id starts at 0 until createFace posts a real one.
     */
    private var faceId = MutableLiveData<Int>(0)
    private val faceState = MutableLiveData<GetFaceStateResponse>()

    fun getFaceId() = faceId
    fun getFaceState() = faceState
}
