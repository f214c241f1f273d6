/*
 * Holds the gift LiveData and the paging state (page, hasMore, loading) that the presenter's
 * loaders share.
 */
package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class MyKTVGiftViewModel : BaseViewModel<MyKTVGiftArguments>() {

    val giftList = MutableLiveData<List<KtvGiftModel>>()

    public var page = 1
    public var hasMore = true
    public var loading = false
}
