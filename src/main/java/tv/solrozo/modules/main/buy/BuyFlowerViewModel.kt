/*
 * Keeps the screen state that outlives the fragment's view: the pay method (Wechat by default),
 * the chosen product, the loaded info, the status bar flag, the payment responses and a one-shot
 * completion event.
 */
package tv.solrozo.modules.main.buy

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent

class BuyFlowerViewModel: BaseViewModel<BuyFlowerArguments>() {
    val payMethodLiveData = MutableLiveData<PayMethod>(PayMethod.Wechat)
    var flowerAmount = 0
    var selectedProduct: FlowerProduct? = null
    val flowerInfoLiveData = MutableLiveData<GetFlowerProductInfoResponse>()
    var useLightStatusBar: Boolean = false
    var wechatPayMethod: WechatPayMethod? = null
    var wxPayResponse: DirectWxPayResponse? = null
    var aliPayResponse: DirectAliPayResponse? = null
    /**
     * A LiveEvent that signals payment completion to the fragment, which then shows its
     * confirmation dialog.
     */
    val paymentCompletedEvent = LiveEvent<Any?>()
}
