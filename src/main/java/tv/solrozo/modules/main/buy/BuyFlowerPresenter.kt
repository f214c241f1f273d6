/*
 * Lets the user buy flowers with WeChat (mini program or SDK), Alipay or coins, and confirms
 * non-coin payments by polling the server. submitPayment checks the view model's product info,
 * selected product and pay method, then sends the user to one pay path. Each path stores its pay
 * method or order response on BuyFlowerViewModel, and queryPaymentResult later reads those values
 * to choose which order id to ask about. The coin path reports success at once. The other paths
 * start a once-a-second poll that ends in onPayResult, which posts events, shows a message and
 * navigates back.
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
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.social.WXApiManager
import tv.solrozo.modules.main.mine.personalcenter.MyFlowerFragment

class BuyFlowerPresenter : BasePresenter() {
    /**
     * Timer of the poll that is running now, or null when no poll runs; a poll's tasks compare
     * against it to tell whether they are still current.
     */
    private var timer: Timer? = null

    /**
     * Order-status queries made by the current poll; it gives up after more than 10.
     */
    private var pollCount = 0

    private fun payWithMiniProgram(originUserName: String, path: String) {
        // Polling starts right after the mini program is launched, so queries may return unpaid
        // until the user finishes paying.
        launchWithLoading {
            // The WechatPayMethod is stored first because queryPaymentResult reads it to look up
            // the order by the selected product's transaction_id.
            val viewModel = viewModel
            (viewModel as BuyFlowerViewModel).wechatPayMethod = WechatPayMethod.MiniProgram
            WXApiManager.launchMiniProgram(originUserName, path)
            startQueryPaymentResult()
        }
    }

    fun payWithAlipay(product: FlowerProduct) {
        launchWithLoading {
            val aliPayResponse =
                NetworkManager.request(
                    DirectAliPayRequest(product.price, product.amount, product.transaction_id),
                    DirectAliPayResponse::class
                ).data
            (viewModel as BuyFlowerViewModel).aliPayResponse = aliPayResponse
            withContext(Dispatchers.Main) {
                val alipay = PayTask(fragmentOrNull?.activity)
                // A null order_str is passed as an empty string.
                val payResult = alipay.payV2(aliPayResponse.order_str ?: "", true)
                val resultStatus = payResult.getOrDefault("resultStatus", "")
                // "9000" means paid, "6001" means cancelled by the user
                if (resultStatus == "9000") {
                    startQueryPaymentResult()
                } else if (resultStatus == "6001") {
                    showMessage("支付取消")
                } else {
                    showMessage("支付失败 code = $resultStatus")
                }
            }
        }
    }

    fun payWithCoin(product: FlowerProduct) {
        launchWithLoading {
            // onPayResult(true) is reached only if this request returns without throwing, so a
            // coin purchase needs no polling.
            NetworkManager.request(
                CoinPayRequest(product.coin, product.amount, product.transaction_id),
                EmptyModel::class
            ).data
            onPayResult(true)
        }
    }

    fun payWithWxpay(product: FlowerProduct) {
        launchWithLoading {
            val wxPayResponse =
                NetworkManager.request(
                    DirectWxPayRequest(product.price, product.amount, product.transaction_id),
                    DirectWxPayResponse::class
                ).data
            val viewModel = viewModel
            (viewModel as BuyFlowerViewModel).wechatPayMethod = WechatPayMethod.SDK
            (viewModel as BuyFlowerViewModel).wxPayResponse = wxPayResponse
            val params = wxPayResponse.params ?: throw BusinessException("获取支付参数失败")
            // Polling starts only once WXApiManager invokes this callback.
            WXApiManager.pay(params) {
                startQueryPaymentResult()
            }
        }
    }

    /**
     * This is called from both the coin path and the poll, and it navigates away on failure as
     * well as on success.
     */
    private fun onPayResult(isPaySucceed: Boolean) {
        if (isPaySucceed) {
            EventBus.getDefault().post(PaySuccessEvent())
            EventBus.getDefault().post(BuyFlowerSuccessEvent())
            showMessage("购买成功!")
        } else {
            showMessage("支付失败")
        }
        val navigator = screenNavigator
        // The arguments flag decides the target: popTo MyFlowerFragment when it is set, otherwise
        // a single pop. With no navigator, nothing happens.
        if (((viewModel as BuyFlowerViewModel).arguments as BuyFlowerArguments).backToMyFlowerFragment) {
            if (navigator != null) {
                screenNavigator?.popTo(MyFlowerFragment::class.java)
            }
        } else if (navigator != null) {
            screenNavigator?.pop()
        }
    }

    /**
     * Returns true only when the server reports is_pay_succeed. Any missing stored data gives
     * false, and a false result lets the poll keep running.
     */
    suspend fun queryPaymentResult(): Boolean {
        return when ((viewModel as BuyFlowerViewModel).payMethodLiveData.value) {
            PayMethod.Wechat ->
                when ((viewModel as BuyFlowerViewModel).wechatPayMethod) {
                    WechatPayMethod.MiniProgram -> {
                        // Mini-program orders are looked up by the selected product's
                        // transaction_id, because no order_id is stored for them.
                        val product = (viewModel as BuyFlowerViewModel).selectedProduct ?: return false
                        val isPaySucceed =
                            NetworkManager.request(
                                    QueryOrderPaymentRequest(
                                        transactionId = product.transaction_id
                                    ),
                                    QueryOrderPaymentResultResponse::class
                                )
                                .data
                                .is_pay_succeed
                        isPaySucceed
                    }

                    WechatPayMethod.SDK -> {
                        // SDK orders are looked up by the order_id from the DirectWxPayResponse
                        // stored in payWithWxpay.
                        val wxPayResponse = (viewModel as BuyFlowerViewModel).wxPayResponse ?: return false
                        val isPaySucceed =
                            NetworkManager.request(
                                    QueryOrderPaymentRequest(
                                        orderId = wxPayResponse.order_id
                                    ),
                                    QueryOrderPaymentResultResponse::class
                                )
                                .data
                                .is_pay_succeed
                        isPaySucceed
                    }
                    null -> false
                }

            PayMethod.Alipay -> {
                val aliPayResponse = (viewModel as BuyFlowerViewModel).aliPayResponse ?: return false
                NetworkManager.request(
                            QueryOrderPaymentRequest(
                                orderId = aliPayResponse.order_id
                            ),
                            QueryOrderPaymentResultResponse::class
                        )
                        .data
                        .is_pay_succeed
            }

            // Coin payments are settled in payWithCoin and are never polled.
            PayMethod.Coin -> false
            null -> false
        }
    }

    fun requestFlowerProductInfo() {
        launchWithLoading {
            val info =
                NetworkManager.request(
                    FlowerProductInfoRequest(),
                    GetFlowerProductInfoResponse::class
                ).data
            // The first product marked default becomes the selection. If none is marked, the
            // previous selectedProduct stays.
            for (product in info.items) {
                if (product.default) {
                    (viewModel as BuyFlowerViewModel).selectedProduct = product
                    break
                }
            }
            (viewModel as BuyFlowerViewModel).flowerInfoLiveData.postValue(info)
        }
    }

    private fun stopPolling() {
        // Setting timer to null also makes coroutines already in flight fail the identity check,
        // so they drop their result.
        timer?.cancel()
        timer = null
    }

    fun startQueryPaymentResult() {
        // Any earlier poll is cancelled first, so only one timer runs at a time.
        stopPolling()

        pollCount = 0
        val pollTimer = Timer()
        timer = pollTimer
        // The first tick runs at once and then one runs every 1000 ms. If every query returns
        // false, the 11th tick (pollCount 11) ends the poll about 10 s after it starts.
        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    val scope = (viewModel as BuyFlowerViewModel).viewModelScope
                    // A cancelled viewModelScope means the ViewModel is gone, so the timer stops
                    // itself instead of launching work.
                    if (!scope.isActive) {
                        pollTimer.cancel()
                        return
                    }
                    scope.launch {
                        pollCount += 1
                        try {
                            // A failed query counts as an unpaid poll.
                            val isPaySucceed = runCatching { queryPaymentResult() }.getOrDefault(false)
                            // This drops the result when a newer poll has replaced this one or the
                            // poll was stopped while the query ran.
                            if (timer !== pollTimer) return@launch
                            // Give up after more than 10 polls
                            if (isPaySucceed || pollCount > 10) {
                                stopPolling()
                                onPayResult(isPaySucceed)
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            },
            0,
            1000
        )
    }

    fun submitPayment() {
        // The checks run in a fixed order: product info, then selected product, then pay method.
        // The first one missing shows its message and stops.
        val productInfo = (viewModel as BuyFlowerViewModel).flowerInfoLiveData.value ?: run {
            showMessage("请选择购买鲜花数量!")
            return
        }
        val product = (viewModel as BuyFlowerViewModel).selectedProduct ?: run {
            showMessage("请选择购买鲜花数量!")
            return
        }
        val payMethod = (viewModel as BuyFlowerViewModel).payMethodLiveData.value ?: run {
            showMessage("请选择支付方式!")
            return
        }

        when (payMethod) {
            PayMethod.Wechat ->
                if (!WXApiManager.isWeixinInstalled()) {
                    showMessage("您的设备还没有安装微信")
                } else {
                    // A non-empty mini-program username sends payment through the mini program.
                    // Otherwise the app-SDK path is used.
                    if (productInfo.mini_wechat_pay_username.isNotEmpty()) {
                        payWithMiniProgram(productInfo.mini_wechat_pay_username, product.mini_wechat_pay_url)
                    } else {
                        payWithWxpay(product)
                    }
                }
            PayMethod.Alipay -> payWithAlipay(product)
            PayMethod.Coin -> payWithCoin(product)
        }
    }
}
