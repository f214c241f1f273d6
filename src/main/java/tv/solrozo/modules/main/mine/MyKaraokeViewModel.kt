/*
 * Holds the works list for observers, plus a flag that makes getCachedData reload.
 */
package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class MyKaraokeViewModel : BaseViewModel<MyKaraokeArguments>() {
    val dataLiveData = MutableLiveData<List<MyWork>>()
    var stale = false
}
