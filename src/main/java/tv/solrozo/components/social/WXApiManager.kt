/*
 * Wraps one WeChat OpenSDK client for login, web page sharing, mini program launch and payment,
 * and routes WeChat's replies back to the caller that started each request. registerToWeixin must
 * run first, because every other method reads the lateinit api and would throw before it is set.
 * Each request stores one pending callback in the object's fields, plus a transaction id for
 * shares or a random state for login. handleResponse and handlePayResponse, fed by whatever
 * IWXAPIEventHandler receives through handleIntent, check replies against those fields. A newer
 * request of the same kind replaces the stored callback, so only the latest caller is answered.
 */
package tv.solrozo.components.social

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util2.TryResult
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import java.security.SecureRandom

@SuppressLint("StaticFieldLeak")
object WXApiManager {
    /**
     * Set once by registerToWeixin and shared by all later calls.
     */
    private lateinit var api: IWXAPI

    /**
     * Id of the most recent share; only replies echoing this id reach shareCallback.
     */
    private var shareTransaction: String? = null
    private var shareCallback: ((Throwable?) -> Unit)? = null
    private var authCallback: ((TryResult<String>) -> Unit)? = null
    /**
     * Random hex state of the pending login; a successful login reply is accepted only when it
     * carries this same value.
     */
    private var authState: String? = null
    private var payCallback: ((Throwable?) -> Unit)? = null

    fun registerToWeixin(
        context: Context,
    ) {
        // Repeated calls return here, so no second client is created and no second refresh
        // receiver is registered.
        if (this::api.isInitialized) {
            return
        }
        // The app id from resolveForCurrentApp is cast to String; any other result type throws
        // here.
        api = WXAPIFactory.createWXAPI(
            context,
            (ShareConfigHolder.shareConfig.resolveForCurrentApp() as String),
            true
        )
        api.registerApp((ShareConfigHolder.shareConfig.resolveForCurrentApp() as String))
        BaseApplication
            .instance
            .registerReceiver(
                object : BroadcastReceiver() {
                    // Registers the app again whenever WeChat broadcasts a refresh
                    override fun onReceive(context: Context?, intent: Intent?) {
                        api.registerApp((ShareConfigHolder.shareConfig.resolveForCurrentApp() as String))
                    }
                },
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
            )
    }

    fun handleIntent(
        intent: Intent,
        handler: IWXAPIEventHandler,
    ) {
        api.handleIntent(intent, handler)
    }

    fun authorize(
        callback: (TryResult<String>) -> Unit,
    ): Boolean {
        // Returns false before storing the callback, so the caller must handle the no-WeChat case
        // itself.
        if (!api.isWXAppInstalled) {
            return false
        }
        authCallback = callback
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // A fresh state per request means a reply meant for an older login cannot match.
        val state = newAuthState()
        authState = state
        req.state = state
        api.sendReq(req)
        return true
    }

    fun shareWebpage(
        shareData: WebPageShareData,
        callback: (Throwable?) -> Unit,
    ) {
        shareCallback = callback
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareData.url
        val msg = WXMediaMessage(webpage)
        msg.title = shareData.title
        msg.description = shareData.description
        msg.thumbData = shareData.thumbData
        // The id is "webpage" followed by the current epoch milliseconds, replacing any earlier
        // share's id.
        shareTransaction = buildTransactionId("webpage")
        val req = SendMessageToWX.Req()
        req.transaction = shareTransaction
        req.message = msg
        req.scene = shareData.scene.value
        api.sendReq(req)
    }

    fun handleShowMessage(
        req: BaseReq,
    ) {
        if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req is ShowMessageFromWX.Req) {
            val msg = req.message
            val ext = msg.messageExt
            // The message's ext string is parsed as a URI and left on the application for later
            // handling.
            BaseApplication.instance.pendingUri = Uri.parse(ext)
        }
    }

    fun handleResponse(
        resp: BaseResp,
    ) {
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // A successful reply is ignored when no login is pending or its state differs; the
            // callback stays set. Failed replies skip this check and reach the callback.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK &&
                (authState == null || (resp as? SendAuth.Resp)?.state != authState)
            ) {
                return
            }
            authCallback?.run {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    val data =
                        (resp as? SendAuth.Resp)?.code ?: ""
                    invoke(TryResult(data))
                } else {
                    val e = BusinessException(
                        resp.errStr
                            ?: "出错了，请稍后再试",
                        resp.errCode
                    )
                    invoke(TryResult(e))
                }
            }
            // Cleared after answering so a repeated reply cannot call the same callback again.
            authCallback = null
            authState = null
        } else {
            // Every reply type other than login lands here; only one whose transaction equals the
            // stored share id calls the share callback.
            if (resp.transaction != null && resp.transaction == shareTransaction) {
                shareCallback?.invoke(null)
            }
        }
    }

    fun launchMiniProgram(
        userName: String,
        path: String,
    ) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        // Logged-in users open the release build of the mini program, everyone else the preview
        // build.
        req.miniprogramType = if (BaseApplication.instance.isLoggedIn) {
            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        } else {
            WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
        }
        api.sendReq(req)
    }

    fun pay(
        param: PaymentParam,
        callback: (Throwable?) -> Unit,
    ): Boolean {
        if (!api.isWXAppInstalled) {
            return false
        }
        payCallback = callback
        val req = PayReq()
        req.appId = param.appid
        req.partnerId = param.packagestr
        req.prepayId = param.prepayid
        req.packageValue = param.packagestr
        req.nonceStr = param.noncestr
        req.timeStamp = param.timestamp
        req.sign = param.sign
        api.sendReq(req)
        return true
    }

    fun handlePayResponse(
        resp: BaseResp,
    ) {
        // Both pay replies and mini program launch replies finish the pending payment.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX || resp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // A success code calls back with null; any other code calls back with a
            // BusinessException carrying WeChat's code.
            payCallback?.also {
                val code = resp.errCode
                if (code == BaseResp.ErrCode.ERR_OK) {
                    it.invoke(null)
                } else {
                    val msg = resp.errStr ?: "出错了，请稍后再试"
                    val e = BusinessException(msg, code)
                    it.invoke(e)
                }
            }
            // Cleared whether or not a callback was pending, so one reply answers at most one
            // payment.
            payCallback = null
        }
    }

    fun isWeixinInstalled(): Boolean {
        return api.isWXAppInstalled
    }

    private fun newAuthState(): String {
        // Each of the 16 random bytes is formatted as two lowercase hex digits, giving 32
        // characters.
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun buildTransactionId(type: String?): String {
        // A null type gives bare milliseconds; otherwise the type is prefixed.
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            "$type${System.currentTimeMillis()}"
        }
    }
}
