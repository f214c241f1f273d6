package tv.solrozo.modules.main.login

import results.CallResult

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.ApiResponse
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.account.AccountData
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.WXApiManager
import tv.solrozo.components.user.Sex
import tv.solrozo.libraries.utils.Device
import tv.solrozo.libraries.utils.MD5Utils

object LoginUtils {
    /**
     * The verification code is sent only as its MD5 hash. The device id fills both device_id and
     * identification_code.
     */
    fun phoneLogin(phone: String, code: String, callback: ((Throwable?) -> Unit)) {
        val device = Device.getDeviceId(BaseApplication.getInstance())

        NetworkManager.enqueue(PhoneLoginRequest(
            body = PhoneLoginRequestBody(
                phone = phone,
                ps = MD5Utils.md5(code),
                channel = BaseApplication.getInstance().getChannel(),
                device_id = device,
                identification_code = device,
                model = Device.getModel(),
                low_android = Device.getSystemVersion(),
                gts = Device.getSystemVersion()
            )
        ), cls = LoginResponse::class) { result: CallResult ->
            MainScope().launch {
                // This runs on the main scope, so the callback is always invoked there. Any
                // failure, including a failed cast of the response, passes the original throwable
                // to the callback.
                try {
                    val data = (result.getOrThrow() as ApiResponse).getData() as LoginResponse
                    val accountData = AccountData(
                        id = data.id,
                        face = data.user_image,
                        nickname = data.user_name,
                        isVIP = data.is_vip,
                        phone = data.phone,
                        gender = Sex.fromValue(data.sex),
                        "",
                        likeCount = data.like_amount_sum,
                        fan = data.fans_sum,
                        following = data.attention_sum,
                        visitCount = data.visit_sum,
                        0,
                        isPreVIP = data.is_svip,
                        vipExpireTime = data.vip_expire_time,
                        preVipExpireTime = data.svip_expire_time
                    )
                    // The account is stored before the callback runs, so the caller already sees
                    // the logged-in state.
                    AccountManager.onLogin(data.id, data.token, data.register_flower_amount, accountData)

                    callback(null)
                } catch (e: Throwable) {
                    callback(e)
                }
            }
        }
    }

    fun wechatLogin(callback: ((Throwable?) -> Unit)) {
        // Fails straight away, before authorization starts, so the callback runs synchronously in
        // this case.
        if (!WXApiManager.isWeChatInstalled()) {
            callback(BusinessException("您的设备还没有安装微信"))
            return
        }
        // The authorize result must carry the WeChat code as a String, otherwise the cast throws
        // and is handled below.
        WXApiManager.authorize { result: CallResult ->
            MainScope().launch {
                try {
                    val code = result.getOrThrow() as String
                    val device = Device.getDeviceId(BaseApplication.getInstance())
                    // The request is executed directly inside this coroutine, unlike the enqueue
                    // used for phone login.
                    val resp = NetworkManager.execute(WechatLoginRequest(body = WechatLoginRequestBody(
                        code = code,
                        channel = BaseApplication.getInstance().getChannel(),
                        device_id = device,
                        identification_code = device,
                        model = Device.getModel(),
                        low_android = Device.getSystemVersion(),
                        gts = Device.getSystemVersion()
                    )), cls = LoginResponse::class)
                    val data = (resp as ApiResponse).getData() as LoginResponse
                    AccountManager.onLogin(data.id, data.token, data.register_flower_amount, AccountData(
                        id = data.id,
                        face = data.user_image,
                        nickname = data.user_name,
                        isVIP = data.is_vip,
                        phone = data.phone,
                        gender = Sex.fromValue(data.sex),
                        "",
                        likeCount = data.like_amount_sum,
                        fan = data.fans_sum,
                        following = data.attention_sum,
                        visitCount = data.visit_sum,
                        0,
                        isPreVIP = data.is_svip,
                        vipExpireTime = data.vip_expire_time,
                        preVipExpireTime = data.svip_expire_time
                    ))
                    callback(null)
                } catch (e: Throwable) {
                    // Every failure, whether in authorization, the network or parsing, is reported
                    // with the same generic message and the original cause is dropped.
                    callback(BusinessException("登录失败"))
                }
            }
        }
    }
}
