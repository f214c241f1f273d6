package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveDataEvent
import tv.solrozo.libraries.utils.LiveEvent

class MyCoinViewModel : BaseViewModel<MyCoinArguments>() {

    var pageIndex: Int = 0
    var loading: Boolean = false

    val itemsLiveData = MutableLiveData<@JvmSuppressWildcards List<CoinRecordModel>>()
    val statusLiveData = MutableLiveData<Int>()

    val toastEvent = LiveDataEvent<@JvmSuppressWildcards ToastEvent>()
    val errorEvent = LiveDataEvent<@JvmSuppressWildcards ErrorEvent>()
    val navigationEvent = LiveEvent()

    /**
     * Starts at -1, which is no valid list index, so no row counts as selected until one is set.
     */
    var selectedIndex: Int = -1

    var enabled: Boolean = true
}
