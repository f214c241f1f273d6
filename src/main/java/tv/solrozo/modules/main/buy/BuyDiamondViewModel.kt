/*
 * Holds state for the buy-diamond screen across view recreation: the selected product, payment
 * method, product info, payment responses, status-bar flag and a one-shot close event.
 */
package tv.solrozo.modules.main.buy

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent

class BuyDiamondViewModel : BaseViewModel<BuyDiamondArguments>() {
    var selectedProduct: DiamondProduct? = null
    var lightStatusBar: Boolean = false
    var wxPayResponse: DirectWxPayResponse? = null
    var wechatPayMethod: WechatPayMethod? = null
    var aliPayResponse: DirectAliPayResponse? = null
    /**
     * Starts as Wechat, so a method is already selected when the screen first opens.
     */
    val payMethodLiveData = MutableLiveData<PayMethod>(PayMethod.Wechat)
    val productInfoLiveData = MutableLiveData<GetDiamondProductInfoResponse>()
    var selectedIndex: Int = 0
    val closeEvent = LiveEvent<Any?>()
}
