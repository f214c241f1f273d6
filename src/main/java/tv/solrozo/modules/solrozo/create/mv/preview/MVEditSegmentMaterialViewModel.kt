package tv.solrozo.modules.solrozo.create.mv.preview

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData

class MVEditSegmentMaterialViewModel : BaseViewModel<NoneArguments>() {
    /**
     * Set in the presenter's onCreate from the choose-lyrics scope.
     */
    lateinit var draftState: MVDraftScopedData

    val segmentIndex = MutableLiveData<Int>()
    val score = MutableLiveData<Double>()
    val autoFillMode = MutableLiveData<AutoFillTextMode>()
}
