package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent

class MyCoinViewModel : BaseViewModel<MyCoinArguments>() {

    /**
     * The last coin-record page loaded; reload starts again at 0.
     */
    var pageIndex: Int = 0
    var loading: Boolean = false

    /**
     * Cleared by an empty page; a failed page sets it back, so the next scroll retries.
     */
    var hasMore: Boolean = true

    /**
     * Every loaded coin record, the whole list on each post.
     */
    val records = MutableLiveData<List<MyCoinRecordModel>>()

    /**
     * The withdrawal coupons; null until requested.
     */
    val couponData = MutableLiveData<QueryCoinWithdrawCouponResponse>()

    /**
     * Fired with the withdrawal notice to show before withdrawing.
     */
    val withdrawalEvent = LiveEvent<WithdrawalInfoResponse>()

    /**
     * Fired after a successful withdrawal; the screen closes.
     */
    val closeEvent = LiveEvent<Unit>()

    /**
     * Fired with an error message shown in a dialog; an empty message shows nothing.
     */
    val errorEvent = LiveEvent<String>()

    /**
     * Starts at -1, which is no valid list index, so no coupon counts as selected until one is set.
     */
    var selectedCouponIndex: Int = -1
}
