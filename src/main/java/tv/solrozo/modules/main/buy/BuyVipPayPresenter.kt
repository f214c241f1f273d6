/*
 * Runs the payment step of the VIP purchase screen. It can pay through the WeChat SDK, a WeChat
 * mini program or Alipay, polls the server once a second to confirm the order, and intercepts the
 * back button to offer a discount. All shared state sits on the BuyVipPayViewModel that every
 * method casts viewModel to: the selected product, the last WeChat or Alipay order response, the
 * WeChat method used, the poll counter and the paying flag. Each payment starter records its order
 * and fires payDoneEvent when the client reports success. The poll started by
 * startQueryPaymentResult calls queryOrderPaymentResult until onPayFinished ends the flow.
 */
package tv.solrozo.modules.main.buy

import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import org.greenrobot.eventbus.EventBus
import app.storage.PaySuccessEvent
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.social.WXApiManager

class BuyVipPayPresenter : BasePresenter() {

    /**
     * Holds the timer of the running poll. It also serves as the identity that each poll coroutine
     * compares against, so results from a stopped or replaced poll are dropped.
     */
    private var queryTimer: Timer? = null

    /**
     * On success, posts PaySuccessEvent, logs the source and productType (an empty string when
     * null) and opens the success screen with the selected product's name. On failure, it returns
     * to BuyVipFragment.
     */
    private fun onPayFinished(isPaySucceed: Boolean) {
        if (isPaySucceed) {
            EventBus.getDefault().post(PaySuccessEvent())
            showMessage("购买成功!")
            StatUtils.logEvent(
                "buy_vip_pay_success",
                mapOf(
                    "source" to (viewModel as BuyVipPayViewModel).arguments.source,
                    "productType" to ((viewModel as BuyVipPayViewModel).arguments.productType ?: "")
                )
            )
            screenNavigator?.openWithArguments(
                BuyVipPaySuccessFragment::class.java,
                BuyVipPaySuccessArguments((viewModel as BuyVipPayViewModel).selectedProduct.value?.name)
            )
        } else {
            showMessage("支付失败")
            screenNavigator?.popTo(BuyVipFragment::class.java)
        }
    }

    private fun stopQueryTimer() {
        queryTimer?.cancel()
        // Clearing the field is what makes in-flight poll coroutines see queryTimer !== timer and
        // skip their result.
        queryTimer = null
    }

    private fun payWxMiniProgram(userName: String, path: String) {
        launchWithLoading {
            (viewModel as BuyVipPayViewModel).wechatPayMethod = WechatPayMethod.MiniProgram
            WXApiManager.launchMiniProgram(userName, path)
            (viewModel as BuyVipPayViewModel).payDoneEvent.fire(null)
            return@launchWithLoading
        }
    }

    /**
     * 支付宝支付
     */
    fun payWithAlipay() {
        // Falls back to the product passed in the arguments when none is selected; the !! throws
        // if both are null.
        val product = ((viewModel as BuyVipPayViewModel).selectedProduct.value ?: (viewModel as BuyVipPayViewModel).arguments.product)!!
        launchWithLoading {
            // Creates the order on the server. Storing this response and clearing wxPayResponse
            // makes the later status query use this Alipay order's id.
            val res = NetworkManager.request(
                DirectAliPayRequest(
                    price = product.price,
                    amount = product.days,
                    transactionId = product.transaction_id,
                ),
                DirectAliPayResponse::class
            ).data
            (viewModel as BuyVipPayViewModel).aliPayResponse = res
            (viewModel as BuyVipPayViewModel).wxPayResponse = null
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs off the main thread.
            withContext(Dispatchers.IO) {
                val alipay = PayTask(fragmentOrNull?.activity)
                val result = alipay.payV2(res.order_str ?: "", true)
                val resultStatus = result.getOrDefault("resultStatus", "")
                // Alipay reports 9000 for success and 6001 for a user cancel. Any other code,
                // including an empty one when resultStatus is missing, appears in the failure
                // message.
                when {
                    resultStatus == "9000" -> {
                        (viewModel as BuyVipPayViewModel).payDoneEvent.fire(null)
                    }

                    resultStatus == "6001" ->
                        // 用户取消支付
                        showMessage("支付取消")

                    else -> {
                        showMessage("支付失败 code = $resultStatus")
                    }
                }
            }
            return@launchWithLoading
        }
    }

    fun processBackPressed(): Boolean {
        // Returning false leaves the back press to the caller while paying is set. Otherwise the
        // press is consumed, and the choice between leaving and showing a discount is made
        // asynchronously.
        if ((viewModel as BuyVipPayViewModel).paying) {
            return false
        }
        launchWithLoading {
            val discountRes = try {
                val r = NetworkManager.request(
                    GetVipDiscountRequest(
                        GetVipDiscountScenario.PayExit,
                        (viewModel as BuyVipPayViewModel).arguments.productType ?: "vip"
                    ),
                    GetVipDiscountResponse::class
                ).data
                r
            } catch (e: Throwable) {
                null
            }
            if (discountRes == null) {
                screenNavigator?.pop()
                return@launchWithLoading
            }
            val product = discountRes.product
            // Setting paying before firing the popup means the next back press is no longer
            // intercepted here.
            if (discountRes.is_show && product != null) {
                (viewModel as BuyVipPayViewModel).paying = true
                (viewModel as BuyVipPayViewModel).discountPopupEvent.fire(
                    DiscountPopupData(
                        product,
                        discountRes.is_new_user,
                        discountRes.expire_countdown
                    )
                )
                return@launchWithLoading
            } else {
                screenNavigator?.pop()
                return@launchWithLoading
            }
        }
        return true
    }

    /**
     * 查询支付结果
     */
    suspend fun queryOrderPaymentResult(): Boolean {
        // A WeChat SDK order is queried by order_id and a mini program order by the product's
        // transaction_id. With no WeChat response, request starts as null.
        var request = (viewModel as BuyVipPayViewModel).wxPayResponse?.let {
            when ((viewModel as BuyVipPayViewModel).wechatPayMethod) {
                WechatPayMethod.SDK -> QueryOrderPaymentRequest(
                    orderId = it.order_id
                )

                WechatPayMethod.MiniProgram -> {
                    val product = ((viewModel as BuyVipPayViewModel).selectedProduct.value ?: (viewModel as BuyVipPayViewModel).arguments.product)!!
                    QueryOrderPaymentRequest(
                        transactionId = product.transaction_id
                    )
                }

                else -> null
            }
        }
        (viewModel as BuyVipPayViewModel).aliPayResponse?.let {
            // An Alipay response, when present, overrides any WeChat request.
            request = QueryOrderPaymentRequest(
                orderId = it.order_id
            )
        }
        if (request == null) {
            // With no recorded order, the result is "not paid" and no network call is made.
            return false
        }
        val isPaid = NetworkManager.request(request, QueryOrderPaymentResultResponse::class).data.is_pay_succeed
        return isPaid
    }

    /**
     * 开始查询支付结果
     */
    fun startQueryPaymentResult() {
        stopQueryTimer()
        (viewModel as BuyVipPayViewModel).paymentType = 0
        val timer = Timer()
        queryTimer = timer
        // The first run is immediate (0 ms delay), and later runs follow every 1000 ms.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer thread; the query and UI work are moved onto the
                // view model scope, and the timer stops once that scope is cleared.
                val scope = (viewModel as BuyVipPayViewModel).viewModelScope
                // Once the view model scope is cancelled, the timer cancels itself on its next
                // tick.
                if (!scope.isActive) {
                    timer.cancel()
                    return
                }
                // Ticks do not wait for earlier queries, so several can be in flight at once; only
                // those finishing while this timer is current are counted.
                scope.launch {
                    val isPaySucceed = try {
                        queryOrderPaymentResult()
                    } catch (e: Throwable) {
                        // A failed query counts as an unpaid attempt toward the limit.
                        false
                    }
                    // A query that completes after its poll was stopped or replaced is ignored.
                    if (queryTimer !== timer) return@launch
                    // Errors from counting or from onPayFinished are swallowed so no message is
                    // shown.
                    try {
                        (viewModel as BuyVipPayViewModel).paymentType++
                        // 超过 10 次放弃
                        if (isPaySucceed || (viewModel as BuyVipPayViewModel).paymentType > 10) {
                            stopQueryTimer()
                            onPayFinished(isPaySucceed)
                        }
                    } catch (e: Throwable) {
                        // 不弹窗
                    }
                }
            }
        }, 0L, 1000L)
    }

    /**
     * 支付
     */
    fun pay() {

        // 判断设备是否安装微信
        if (!WXApiManager.isWeixinInstalled()) {
            // Both the SDK and the mini program routes need WeChat, so nothing is started without
            // it.
            showMessage("您的设备还没有安装微信")
            return
        }

        val payMiniProgramUsername = (viewModel as BuyVipPayViewModel).arguments.payMiniProgramUsername
        val product = ((viewModel as BuyVipPayViewModel).selectedProduct.value ?: (viewModel as BuyVipPayViewModel).arguments.product)!!
        // An empty mini program username selects the SDK route; otherwise the mini program opens
        // at the product's mini_wechat_pay_url.
        if (payMiniProgramUsername.isEmpty()) {
            payWithWxSdk(product)
        } else {
            payWxMiniProgram(payMiniProgramUsername, product.mini_wechat_pay_url)
        }
    }

    /**
     * 微信支付
     */
    fun payWithWxSdk(product: MemberProduct) {
        // Creates the WeChat order and records it as the SDK method, clearing aliPayResponse so
        // the status query uses this order_id.
        launchWithLoading {
            val res = NetworkManager.request(
                DirectWxPayRequest(
                    price = product.price,
                    amount = product.days,
                    transactionId = product.transaction_id,
                ),
                DirectWxPayResponse::class
            ).data
            (viewModel as BuyVipPayViewModel).wechatPayMethod = WechatPayMethod.SDK
            (viewModel as BuyVipPayViewModel).wxPayResponse = res
            (viewModel as BuyVipPayViewModel).aliPayResponse = null
            // Without payment params, the WeChat client cannot be invoked, so a BusinessException
            // is raised inside launchWithLoading.
            val paymentParam = res.params
                ?: throw BusinessException("获取支付参数失败")
            // payDoneEvent fires only when the WeChat callback reports no error.
            WXApiManager.pay(paymentParam) { error ->
                if (error == null) {
                    (viewModel as BuyVipPayViewModel).payDoneEvent.fire(null)
                }
            }
        }
    }
}
