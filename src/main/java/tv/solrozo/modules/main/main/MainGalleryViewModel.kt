package tv.solrozo.modules.main.main

import androidx.lifecycle.MutableLiveData
import cache.DraftCache
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.mine.MineData
import tv.solrozo.modules.main.mine.MineInfo

class MainGalleryViewModel : BaseViewModel<NoneArguments>() {
    var isRefreshing = false
    var isLoadingMore = false
    val pending = MutableLiveData<Any>()
    /**
     * Starts from the cached MineInfo and the current account when the model is created.
     */
    val mineData = MutableLiveData<MineData>(
        MineData(
            info = DraftCache[MineInfo::class],
            account = AccountManager.currentAccount()
        )
    )
    val rewriteState = MutableLiveData(RewriteState.NONE)
}
