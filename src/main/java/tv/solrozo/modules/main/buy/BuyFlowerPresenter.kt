package tv.solrozo.modules.main.buy

import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import eventbus.EventBus
import app.storage.PaySuccessEvent
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.navigateBack
import navigation.navigateBackTo
import tv.solrozo.base.BusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.social.WXApiManager
import tv.solrozo.modules.main.mine.personalcenter.MyFlowerFragment

class BuyFlowerPresenter : BasePresenter<BuyFlowerViewModel>() {
    private var timer: Timer? = null

    private fun payWithMiniProgram(originUserName: String, path: String) {
        launchRequest {
            val viewModel = viewModel
            viewModel.wechatPayMethod = WechatPayMethod.MiniProgram
            WXApiManager.launchMiniProgram(originUserName, path)
            viewModel.paymentPoller.start()
        }
    }

    fun payWithAlipay(product: FlowerProduct) {
        launchRequest {
            val aliPayResponse =
                NetworkManager.request(
                    AliPayRequest(product.price, product.amount, product.transaction_id),
                    DirectAliPayResponse::class
                ).data
            viewModel.aliPayResponse = aliPayResponse
            withContext(Dispatchers.Main) {
                val alipay = PayTask(activity)
                // payV2 blocks until the Alipay screen returns, yet it is called inside the Main
                // context here; an absent order string is passed as empty.
                val payResult = alipay.payV2(aliPayResponse.order_str ?: "", true)
                val resultStatus = payResult.getOrDefault("resultStatus", "")
                // "9000" means paid, "6001" means cancelled by the user
                if (resultStatus == "9000") {
                    viewModel.paymentPoller.start()
                } else if (resultStatus == "6001") {
                    showMessage("支付取消")
                } else {
                    showMessage("支付失败 code = $resultStatus")
                }
            }
        }
    }

    fun payWithCoin(product: FlowerProduct) {
        launchRequest {
            NetworkManager.request(
                CoinPayRequest(product.coin, product.amount, product.transaction_id),
                EmptyModel::class
            ).data
            // No polling is needed for coins: reaching this line means the request returned
            // without throwing, which is taken as success.
            onPayResult(true)
        }
    }

    fun payWithWxpay(product: FlowerProduct) {
        launchRequest {
            val wxPayResponse =
                NetworkManager.request(
                    WxPayRequest(product.price, product.amount, product.transaction_id),
                    DirectWxPayResponse::class
                ).data
            val viewModel = viewModel
            viewModel.wechatPayMethod = WechatPayMethod.SDK
            viewModel.wxPayResponse = wxPayResponse
            // The response is stored before the check, so a missing params value still leaves
            // wxPayResponse set for a later query.
            val params = wxPayResponse.params ?: throw BusinessException("获取支付参数失败")
            WXApiManager.pay(params) {
                // Polling starts from the SDK callback rather than right after pay, so the order
                // is only queried once WeChat hands control back.
                viewModel.paymentPoller.start()
            }
        }
    }

    private fun onPayResult(isPaySucceed: Boolean) {
        if (isPaySucceed) {
            EventBus.getDefault().post(PaySuccessEvent())
            EventBus.getDefault().post(PayCompletedEvent())
            showMessage("购买成功!")
        } else {
            showMessage("支付失败")
        }
        val navigator = navigator
        // The cast assumes this screen is always opened with BuyFlowerArguments; any other
        // argument type throws here.
        if ((viewModel.arguments as BuyFlowerArguments).backToMyFlowerFragment) {
            if (navigator != null) {
                navigator.navigateBackTo(MyFlowerFragment::class.java)
            }
        } else if (navigator != null) {
            navigator.navigateBack()
        }
    }

    suspend fun queryPaymentResult(): Boolean {
        // The answer depends on which payment path set its state: the mini program is looked up by
        // transaction id, the SDK and Alipay by the order id from their create-order response. A
        // missing response or method counts as not paid.
        return when (viewModel.payMethod.value) {
            PayMethod.Wechat ->
                when (viewModel.wechatPayMethod) {
                    WechatPayMethod.MiniProgram -> {
                        val product = viewModel.selectedProduct ?: return false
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
                        val wxPayResponse = viewModel.wxPayResponse ?: return false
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
                val aliPayResponse = viewModel.aliPayResponse ?: return false
                NetworkManager.request(
                            QueryOrderPaymentRequest(
                                orderId = aliPayResponse.order_id
                            ),
                            QueryOrderPaymentResultResponse::class
                        )
                        .data
                        .is_pay_succeed
            }

            // Coin payment reports its result directly in payWithCoin and never polls.
            PayMethod.Coin -> false
            null -> false
        }
    }

    fun requestFlowerProductInfo() {
        launchRequest {
            val info =
                NetworkManager.request(
                    FlowerProductInfoRequest(),
                    GetFlowerProductInfoResponse::class
                ).data
            // Only the first product marked default is preselected; with none marked,
            // selectedProduct keeps its previous value.
            for (product in info.items) {
                if (product.default) {
                    viewModel.selectedProduct = product
                    break
                }
            }
            // postValue is used because this may run off the main thread.
            viewModel.flowerProductInfo.postValue(info)
        }
    }

    private fun stopPolling() {
        timer?.cancel()
        timer = null
    }

    fun startQueryPaymentResult() {
        // Any earlier timer is cancelled and the counter reset, so starting twice never leaves two
        // pollers calling onPayResult.
        resetState()
        stopPolling()

        viewModel.pollCount = 0
        timer = Timer()
        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    // The timer thread only hands each tick to the view model's scope, so the
                    // query and onPayResult run there and stop when the view model is cleared.
                    viewModel.viewModelScope.launch {
                        try {
                            val isPaySucceed = queryPaymentResult()
                            viewModel.pollCount += 1
                            // Give up after more than 10 polls
                            if (isPaySucceed || viewModel.pollCount > 10) {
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
        val productInfo = viewModel.flowerProductInfo.value ?: run {
            showMessage("请选择购买鲜花数量!")
            return
        }
        val product = viewModel.selectedProduct ?: run {
            showMessage("请选择购买鲜花数量!")
            return
        }
        val payMethod = viewModel.payMethod.value ?: run {
            showMessage("请选择支付方式!")
            return
        }

        when (payMethod) {
            PayMethod.Wechat ->
                if (!WXApiManager.isWeChatInstalled()) {
                    showMessage("您的设备还没有安装微信")
                } else {
                    // A non-empty mini program user name sends WeChat payment through the mini
                    // program; otherwise the app SDK is used.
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
