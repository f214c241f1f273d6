package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class MyWorkViewModel: BaseViewModel<MyWorkArguments>() {
    /**
     * This is a plain flag, not LiveData, so setting it notifies no observer.
     */
    var stale: Boolean = false
    val worksData = MutableLiveData<WorksHolder>()

    /**
     * Marks the list stale, so the next getState reloads it.
     */
    fun refresh(stale: Boolean) {
        this.stale = stale
    }
}
