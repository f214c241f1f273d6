/*
 * Holds the gallery screen's state: refresh and load-more flags, the gallery state, and the
 * rewrite state, which starts at NONE. mineData is filled when the model is built, from the
 * account data and the cached MineInfo.
 */
package tv.solrozo.modules.main.main

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.CacheWriter
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.mine.MineData
import tv.solrozo.modules.main.mine.MineInfo

class MainGalleryViewModel : BaseViewModel<NoneArguments>() {
    var isRefreshing = false
    var isLoadingMore = false
    val galleryState = MutableLiveData<MainGalleryState>()
    val mineData = MutableLiveData<MineData>(
        MineData(
            accountData = AccountManager.accountData,
            info = CacheWriter.load(MineInfo::class)
        )
    )
    val rewriteState = MutableLiveData(RewriteState.NONE)
}
