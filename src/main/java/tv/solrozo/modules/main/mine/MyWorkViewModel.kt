package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class MyWorkViewModel: BaseViewModel<MyWorkArguments>() {
    /**
     * This is a plain flag, not LiveData, so setting it notifies no observer.
     */
    private var loading: Boolean = false
    private val works = MutableLiveData<List<MyWork>>()

    fun isLoading() = loading

    fun getWorks() = works

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
