/*
 * Holds the pay screen's state: selectedProduct and the one-shot payDoneEvent and
 * discountPopupEvent that BuyVipPayFragment observes, plus mutable payment fields that the
 * fragment never reads.
 */
package tv.solrozo.modules.main.buy

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent

class BuyVipPayViewModel : BaseViewModel<BuyVipPayArguments>() {

    val payDoneEvent = LiveEvent<Any?>()
    val selectedProduct = MutableLiveData<MemberProduct>()
    val discountPopupEvent = LiveEvent<DiscountPopupData>()

    var paymentType = 0
    var paying = false
    var aliPayResponse: DirectAliPayResponse? = null
    var wxPayResponse: DirectWxPayResponse? = null
    var wechatPayMethod: WechatPayMethod? = null
}
