/*
 * Drives the VIP purchase screen through state kept in BuyVipViewModel, which it reaches by
 * casting viewModel on every access. requestMemberProductInfo loads the product catalogue into
 * memberInfo. purchaseSelectedProduct then takes the item at productIndex from the SVIP or VIP
 * list, depending on memberType, and opens the payment screen with it. When the user leaves,
 * checkRenewText either fires a renew message or asks the server for a discount offer, and the
 * screen is popped if no offer is shown.
 */
package tv.solrozo.modules.main.buy

import android.os.Bundle
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils

class BuyVipPresenter : BasePresenter() {

    fun resolveSource(): String {
        // The source falls back to from and then to "Unknown"; the result tags both the
        // open_buy_vip event and the payment arguments.
        return (viewModel as BuyVipViewModel).arguments.source ?: (viewModel as BuyVipViewModel).arguments.from ?: "Unknown"
    }

    fun purchaseSelectedProduct() {
        // A missing type, index or catalogue, or an index past the end of the list (getOrNull),
        // quietly abandons the purchase.
        val type = (viewModel as BuyVipViewModel).memberType.value ?: return
        val productIndex = (viewModel as BuyVipViewModel).productIndex.value ?: return
        // Type 0 is SVIP; any other value, not only 1, is treated as VIP.
        val memberType = if (type == 0) "svip" else "vip"

        val product = if (type == 0) {
            val items = (viewModel as BuyVipViewModel).memberInfo.value?.svip_items ?: return
            items.getOrNull(productIndex) ?: return
        } else {
            val items = (viewModel as BuyVipViewModel).memberInfo.value?.items ?: return
            items.getOrNull(productIndex) ?: return
        }

        openPayment(product, memberType)
    }

    fun openPayment(product: MemberProduct, memberType: String) {
        // No payment screen opens until memberInfo supplies the pay username.
        val userName = (viewModel as BuyVipViewModel).memberInfo.value?.mini_wechat_pay_username ?: return
        screenNavigator?.openWithArguments(
            BuyVipPayFragment::class.java,
            BuyVipPayArguments(product, userName, resolveSource(), memberType)
        )
    }

    fun checkRenewText(): Boolean {
        val data = (viewModel as BuyVipViewModel).memberInfo.value ?: return false
        if (data.renew_text.isNotEmpty()) {
            (viewModel as BuyVipViewModel).renewMessageEvent.fire(data.renew_text)
        } else {
            shouDiscountPopupIfNecessary()
        }
        // Returns false only while memberInfo has not loaded, leaving the exit to the caller.
        return true
    }

    fun requestMemberProductInfo() {
        launchWithoutLoading {
            (viewModel as BuyVipViewModel).memberInfo.postValue(
                NetworkManager.request(
                    MemberProductInfoRequest(), GetMemberProductInfoResponse::class
                ).data
            )
        }
    }

    fun shouDiscountPopupIfNecessary() {
        // The discount offer is shown at most once per view model; a later exit just closes the
        // screen.
        if ((viewModel as BuyVipViewModel).discountShown) {
            screenNavigator?.pop()
            return
        }
        launchWithoutLoading {
            val memberType = if ((viewModel as BuyVipViewModel).memberType.value == 0) "svip" else "vip"
            // A failed request is treated like an empty response and just closes the screen
            val data = runCatching {
                NetworkManager.request(
                    GetVipDiscountRequest(
                        GetVipDiscountScenario.ProductInfoExit, memberType
                    ), GetVipDiscountResponse::class
                ).data
            }.getOrNull()
            val product = data?.product
            // The popup needs is_show to be true and a non-null product; otherwise the screen
            // closes.
            if (data != null && data.is_show && product != null) {
                (viewModel as BuyVipViewModel).discountShown = true
                (viewModel as BuyVipViewModel).discountPopupEvent.fire(
                    DiscountPopupData(
                        product, data.is_new_user, data.expire_countdown
                    )
                )
            } else {
                screenNavigator?.pop()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs only on a fresh creation, so restoring from saved state does not count the visit
        // twice.
        if (savedInstanceState == null) {
            StatUtils.logEvent(
                "open_buy_vip", mapOf("source" to resolveSource())
            )
        }
    }

}
