/*
 * Holds the gender mode derived from the arguments and the faces list that the presenter posts
 * into.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class CloneSelectViewModel : BaseViewModel<CloneSelectArguments>() {

    /**
     * This is computed once, on first read.
     */
    val allGender = lazy { arguments.isMan && arguments.isFemale }
    fun isAllGender() = allGender.value

    private val faces = MutableLiveData<Collection<FaceInfo>>()

    fun getFaces() = faces
}
