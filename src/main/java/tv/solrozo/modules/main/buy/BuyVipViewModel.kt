package tv.solrozo.modules.main.buy

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.main.MainConfig
import tv.solrozo.modules.main.MainModule

class BuyVipViewModel : BaseViewModel<BuyVipArguments>() {

    /**
     * Null until requestMemberProductInfo posts a response. Purchase and renew checks do nothing
     * until then.
     */
    val memberInfo = MutableLiveData<GetMemberProductInfoResponse>()
    val agreementAccepted =
        MutableLiveData(!MainModule.model.buy_vip_need_agreement) // 是否已同意协议，初始值根据 buy_vip_need_agreement 决定
    val productIndex = MutableLiveData(0) // 选中商品的下标
    val memberType = MutableLiveData(0) // 0: SVIP; 1: VIP;
    val renewMessageEvent = LiveEvent<String>()
    val discountPopupEvent = LiveEvent<DiscountPopupData>()

    /**
     * Set once the exit discount popup has been posted.
     */
    var discountShown = false
    var vipAgreed = false

    /**
     * The status bar style last applied, so scrolling does not rewrite the window flags each time.
     */
    var lightStatusBar = false

}
