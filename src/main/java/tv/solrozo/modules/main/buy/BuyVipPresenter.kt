package tv.solrozo.modules.main.buy

import android.os.Bundle
import navigation.pop
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils

class BuyVipPresenter : BasePresenter() {

    fun resolveSource(): String {
        // source takes precedence over from; "Unknown" is used only when both are null.
        return viewModel.arguments.source ?: viewModel.arguments.from ?: "Unknown"
    }

    fun purchaseSelectedProduct() {
        // Does nothing while the member type, the index or the member info is unset. Type 0 means
        // SVIP and any other value means VIP.
        val type = viewModel.memberType.value ?: return
        val productIndex = viewModel.productIndex.value ?: return
        val memberType = if (type == 0) "svip" else "vip"

        // The same index selects from svip_items or items depending on the type. An out-of-range
        // index aborts quietly.
        val product = if (type == 0) {
            val items = viewModel.memberInfo.value?.svip_items ?: return
            items.getOrNull(productIndex) ?: return
        } else {
            val items = viewModel.memberInfo.value?.items ?: return
            items.getOrNull(productIndex) ?: return
        }

        openPayment(product, memberType)
    }

    fun openPayment(product: MemberProduct, memberType: String) {
        // Without a mini-program pay user name, no payment screen is opened.
        val userName = viewModel.memberInfo.value?.mini_wechat_pay_username ?: return
        navigator?.navigateTo(
            BuyVipPayFragment::class.java,
            BuyVipPayArguments(product, userName, resolveSource(), memberType)
        )
    }

    /**
     * Returns false only while the member info is not loaded yet. A non-empty renew_text is shown
     * instead of the discount popup.
     */
    fun checkRenewText(): Boolean {
        val data = viewModel.memberInfo.value ?: return false
        if (data.renew_text.isNotEmpty()) {
            viewModel.messageEvent.post(data.renew_text)
        } else {
            shouDiscountPopupIfNecessary()
        }
        return true
    }

    fun requestMemberProductInfo() {
        launch {
            viewModel.memberInfo.postValue(
                NetworkManager.request(
                    GetMemberProductInfoRequest(), GetMemberProductInfoResponse::class
                ).requireData()
            )
        }
    }

    /**
     * The exit discount is offered at most once per view model. Later exits just close the screen.
     */
    fun shouDiscountPopupIfNecessary() {
        if (viewModel.discountShown) {
            navigator?.pop()
            return
        }
        launch {
            val memberType = if (viewModel.memberType.value == 0) "svip" else "vip"
            // A failed request is treated like an empty response and just closes the screen
            val data = runCatching {
                NetworkManager.request(
                    GetVipDiscountRequest(
                        GetVipDiscountScenario.ProductInfoExit, memberType
                    ), GetVipDiscountResponse::class
                ).requireData()
            }.getOrNull()
            val product = data?.product
            if (data != null && data.is_show && product != null) {
                // Set before posting, so the next exit attempt pops instead of asking again.
                viewModel.discountShown = true
                viewModel.discountPopupEvent.post(
                    DiscountPopupData(
                        product, data.is_new_user, data.expire_countdown
                    )
                )
            } else {
                navigator?.pop()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only on first creation, not when the screen is restored from saved state.
        if (savedInstanceState == null) {
            StatUtils.logEvent(
                "open_buy_vip", mapOf("source" to resolveSource())
            )
        }
    }

}
