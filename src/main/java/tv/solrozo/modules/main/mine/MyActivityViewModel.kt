package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

/**
 * The loaded activity works; dirty marks them for a reload the next time they are shown.
 */
class MyActivityViewModel : BaseViewModel<MyActivityArguments>() {
    private val works = MutableLiveData<List<MyWork>>()
    private var dirty = false

    fun getWorks(): MutableLiveData<List<MyWork>> = works

    fun isDirty(): Boolean = dirty

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }
}
