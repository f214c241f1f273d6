/*
 * Drives the diamond-purchase screen: it loads the product list, checks the user's selections and
 * starts a coin, Alipay or WeChat payment through the shared BuyDiamondViewModel. Each payment
 * path first stores what it needs on the view model, such as the order response, the WeChat mode
 * or the selected product. Card and app payments then hand over to a one-second poll that asks the
 * server whether the order is paid. That poll, or the coin request, ends in handlePayResult, which
 * reports the outcome and leaves the screen. All methods cast viewModel to BuyDiamondViewModel and
 * assume it is that type.
 */
package tv.solrozo.modules.main.buy

import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import app.storage.PaySuccessEvent
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.solrozo.base.BusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.social.WXApiManager
import tv.solrozo.modules.main.mine.personalcenter.MyDiamondFragment

class BuyDiamondPresenter : BasePresenter() {

    /**
     * Holds the timer of the only live poll, or null when none runs; its identity also tells stale
     * ticks apart from the current poll.
     */
    private var timer: Timer? = null

    /**
     * Order-status queries made by the current poll; it gives up after more than 10.
     */
    private var queryCount = 0

    fun startQueryPaymentResult() {
        // Cancelling any earlier poll first keeps at most one timer alive, and resetting the count
        // gives each poll a fresh budget.
        stopQueryPaymentResult()
        queryCount = 0
        val pollTimer = Timer()
        timer = pollTimer
        // Poll every second until the order is paid or more than 10 queries were made
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Each tick launches a coroutine in the view model's scope. The network request
                // therefore runs there and not on the timer thread, and the timer stops once the
                // view model is cleared.
                val scope = (viewModel as BuyDiamondViewModel).viewModelScope
                if (!scope.isActive) {
                    pollTimer.cancel()
                    return
                }
                scope.launch {
                    // A failed query counts as an unpaid query toward the budget, and a query
                    // that completes after its poll was stopped or replaced is ignored.
                    queryCount++
                    runCatching {
                        val result = runCatching { queryOrderPaymentResult() }.getOrDefault(false)
                        if (timer !== pollTimer) return@launch
                        // queryCount rises before the query, so at ticks starting from 0 ms the
                        // eleventh query goes out at about 10 s. If that query is also unpaid, the
                        // poll stops and handlePayResult(false) runs. The outer runCatching keeps
                        // an exception thrown here from escaping the coroutine.
                        if (result || queryCount > 10) {
                            stopQueryPaymentResult()
                            handlePayResult(result)
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    fun stopQueryPaymentResult() {
        timer?.cancel()
        timer = null
    }

    suspend fun queryOrderPaymentResult(): Boolean {
        // Which identifier is sent depends on the payment path: the order_id from the SDK or
        // Alipay response, or the selected product's transaction_id for the mini program. Any
        // missing value yields false, which counts as unpaid.
        return when ((viewModel as BuyDiamondViewModel).payMethodLiveData.value ?: return false) {
            PayMethod.Wechat -> when ((viewModel as BuyDiamondViewModel).wechatPayMethod
                ?: return false) {
                WechatPayMethod.SDK -> {
                    val wxPayResponse = (viewModel as BuyDiamondViewModel).wxPayResponse
                        ?: return false
                    val request = QueryOrderPaymentRequest(
                        orderId = wxPayResponse.order_id
                    )
                    val response = NetworkManager.request(request,
                        QueryOrderPaymentResultResponse::class)
                    response.data.is_pay_succeed
                }
                WechatPayMethod.MiniProgram -> {
                    val selectedProduct = (viewModel as BuyDiamondViewModel).selectedProduct
                        ?: return false
                    val request = QueryOrderPaymentRequest(
                        transactionId = (selectedProduct.transaction_id)
                    )
                    val response = NetworkManager.request(request,
                        QueryOrderPaymentResultResponse::class)
                    response.data.is_pay_succeed
                }
            }
            PayMethod.Alipay -> {
                val aliPayResponse = (viewModel as BuyDiamondViewModel).aliPayResponse
                    ?: return false
                val request = QueryOrderPaymentRequest(
                    orderId = aliPayResponse.order_id
                )
                val response = NetworkManager.request(request,
                    QueryOrderPaymentResultResponse::class)
                response.data.is_pay_succeed
            }
            // Coin payments are confirmed by their own request in coinPay, so there is nothing to
            // poll.
            PayMethod.Coin -> false
        }
    }

    fun requestDiamondProductInfo() {
        launchWithLoading {
            val request = DiamondProductInfoRequest()
            val response = NetworkManager.request(request, GetDiamondProductInfoResponse::class)
            val productInfo = response.data
            // The first item marked default becomes the selection; if none is marked,
            // selectedProduct keeps its previous value. It is set before productInfo is posted, so
            // observers of the live data can read it.
            for (item in productInfo.items) {
                if (item.default) {
                    (viewModel as BuyDiamondViewModel).selectedProduct = item
                    break
                }
            }
            (viewModel as BuyDiamondViewModel).productInfoLiveData.postValue(productInfo)
        }
    }

    /**
     * Navigation happens on both success and failure; only the two events and the message depend
     * on the outcome.
     */
    fun handlePayResult(isPaySucceed: Boolean) {
        if (isPaySucceed) {
            val paySuccessEvent = PaySuccessEvent()
            EventBus.getDefault().post(paySuccessEvent)
            EventBus.getDefault().post(BuyDiamondSuccessEvent())
            showMessage("购买成功!")
        } else {
            showMessage("支付失败")
        }
        if ((viewModel as BuyDiamondViewModel).arguments.backToMyDiamondFragment) {
            screenNavigator?.openWithArguments(MyDiamondFragment::class.java)
        } else {
            screenNavigator?.pop()
        }
    }

    fun coinPay(product: DiamondProduct) {
        launchWithLoading {
            val task = CoinPayRequest(
                coin = product.coin,
                amount = product.amount,
                transactionId = product.transaction_id
            )
            NetworkManager.request(task, EmptyModel::class).data
            // Reached only if the request returns without throwing, so the purchase is treated as
            // succeeded without polling.
            handlePayResult(true)
        }
    }

    fun alipay(product: DiamondProduct) {
        launchWithLoading {
            val request = DirectAliPayRequest(
                price = product.price,
                amount = product.amount,
                transactionId = product.transaction_id
            )
            val response = NetworkManager.request(request, DirectAliPayResponse::class)
            (viewModel as BuyDiamondViewModel).aliPayResponse = response.data
            // payV2 blocks, so it runs off the main thread
            withContext(Dispatchers.IO) {
                val aliPay = PayTask(fragmentOrNull?.activity)
                // A null order string is passed as empty rather than skipping the call.
                val result = aliPay.payV2(response.data.order_str ?: "", true)
                // A missing resultStatus becomes "" and falls through to the failure message.
                val status = result.getOrDefault("resultStatus", "") as String
                if (status == "9000") {
                    // Only status 9000 starts polling; the server query then decides the final
                    // result.
                    startQueryPaymentResult()
                } else if (status == "6001") {
                    showMessage("支付取消")
                } else {
                    showMessage("支付失败 code = $status")
                }
            }
        }
    }

    fun wxpay(product: DiamondProduct) {
        launchWithLoading {
            val orderInfo = NetworkManager.request(DirectWxPayRequest(
                price = product.price,
                amount = product.amount,
                transactionId = product.transaction_id
            ), DirectWxPayResponse::class).data
            (viewModel as BuyDiamondViewModel).wechatPayMethod = WechatPayMethod.SDK
            (viewModel as BuyDiamondViewModel).wxPayResponse = orderInfo
            // wechatPayMethod and wxPayResponse are set before this call, so
            // queryOrderPaymentResult can find the order_id once the lambda starts the poll. Null
            // params throw instead.
            WXApiManager.pay(orderInfo.params ?: throw BusinessException("获取支付参数失败")) {
                startQueryPaymentResult()
            }
        }
    }

    fun wxMiniProgramPay(userName: String, path: String) {
        launchWithLoading {
            (viewModel as BuyDiamondViewModel).wechatPayMethod = WechatPayMethod.MiniProgram
            WXApiManager.launchMiniProgram(userName, path)
            // Polling starts right after the mini program is launched and uses selectedProduct's
            // transaction_id, so a product must already be selected.
            startQueryPaymentResult()
        }
    }

    /**
     * The checks run in order: product info, then selected product, then pay method. The first one
     * missing shows its message and nothing is charged.
     */
    fun submitPayment() {
        val productInfo = (viewModel as BuyDiamondViewModel).productInfoLiveData.value
            ?: return showMessage("请选择充值钻石数量!")
        val product = (viewModel as BuyDiamondViewModel).selectedProduct
            ?: return showMessage("请选择充值钻石数量!")
        val payMethod = (viewModel as BuyDiamondViewModel).payMethodLiveData.value
            ?: return showMessage("请选择支付方式!")
        when (payMethod) {
            PayMethod.Wechat -> {
                if (!WXApiManager.isWeixinInstalled()) {
                    showMessage("您的设备还没有安装微信")
                    return
                }
                val username = productInfo.mini_wechat_pay_username
                // A non-empty mini-program username sends WeChat payment through the mini program
                // with the product's URL; an empty one uses the app SDK.
                if (username != "") {
                    wxMiniProgramPay(username, product.mini_wechat_pay_url)
                } else {
                    wxpay(product)
                }
            }
            PayMethod.Alipay -> {
                alipay(product)
            }
            PayMethod.Coin -> {
                coinPay(product)
            }
        }
    }

}
