/*
 * Keeps the personal page's state: mineData starts from the cached MineInfo and AccountManager's
 * current account, so the header shows the last known values before any request ends.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.base.CacheWriter
import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.components.Banner

class MineViewModel : BaseViewModel<NoneArguments>() {
    val mineData = run {
        val info = CacheWriter.load(MineInfo::class)
        val accountData = AccountManager.accountData
        MutableLiveData(MineData(accountData, info))
    }
    val banners = MutableLiveData<List<Banner>?>()

    var bannerPosition = 0
    var pendingFlowerNumber = 0
    /**
     * MinePresenter.requestMineData reads and sets this to skip overlapping requests.
     */
    var loading = false
    var lastPullDownTime = 0L
    var contentScrollY = 0
    var shouldRequestNotification = false
    var pollInterval = 1000 * 5
}
