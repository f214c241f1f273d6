package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import config.ConfigLoader
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.components.Banner

class MineViewModel : BaseViewModel<NoneArguments>() {
    /**
     * Starts from cached values so the page can render before requestMineData completes.
     */
    val mineData = run {
        val info = ConfigLoader.load(MineInfo::class)
        val accountData = AccountManager.getAccountData()
        MutableLiveData(MineData(accountData, info))
    }
    val banners = MutableLiveData<List<Banner>?>()

    var tabIndex = 0
    var loading = false
    var lastUpdateTime = 0L
    var scrollOffset = 0
    var showRedDot = false
    /**
     * 5000 ms.
     */
    var pollInterval = 1000 * 5
}
