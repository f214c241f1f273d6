/*
 * Performs phone-code and WeChat sign-in against the backend. On success it turns the
 * LoginResponse data into an AccountData and passes it to AccountManager.login along with the id,
 * token and register_flower_amount. Both paths send the channel, device id, model and system
 * version, then resume on MainScope so the account update and callback run on the main thread. The
 * callback receives null on success or a Throwable on failure. phoneLogin forwards the original
 * error, while wechatLogin replaces every failure after the install check with a generic
 * BusinessException.
 */
package tv.solrozo.modules.main.login

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.account.AccountData
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.WXApiManager
import tv.solrozo.components.user.Sex
import tv.solrozo.libraries.utils.Device
import tv.solrozo.libraries.utils.MD5Utils

object LoginUtils {
    fun phoneLogin(phone: String, code: String, callback: ((Throwable?) -> Unit)) {
        val device = Device.getDeviceId(BaseApplication.instance)

        // The code is hashed with MD5Utils.stringMd5 before sending, and the device id fills both
        // phone_imei and udid.
        NetworkManager.request(PhoneLoginRequest(
            body = PhoneLoginRequestBody(
                phone = phone,
                verifyInt = MD5Utils.stringMd5(code),
                channel_id = BaseApplication.instance.channel,
                phone_imei = device,
                udid = device,
                phone_model = Device.getModel(),
                phone_versions = Device.getSystemVersion(),
                phone_name = Device.getSystemVersion()
            )
        ), LoginResponse::class) { result ->
            MainScope().launch {
                try {
                    // getOrThrow rethrows a failed request so it reaches the catch, and the caller
                    // gets that exact throwable.
                    val data = result.getOrThrow().data
                    val accountData = AccountData(
                        id = data.id,
                        icon = data.user_image,
                        name = data.user_name,
                        vip = data.is_vip,
                        phone = data.phone,
                        sex = Sex.fromIndex(data.sex),
                        "",
                        like = data.like_amount_sum,
                        fans = data.fans_sum,
                        follow = data.attention_sum,
                        visit = data.visit_sum,
                        0,
                        svip = data.is_svip,
                        vip_expire_time = data.vip_expire_time,
                        svip_expire_time = data.svip_expire_time
                    )
                    AccountManager.login(data.id, data.token, data.register_flower_amount, accountData)

                    callback(null)
                } catch (e: Throwable) {
                    callback(e)
                }
            }
        }
    }

    fun wechatLogin(callback: ((Throwable?) -> Unit)) {
        // Without WeChat installed, the callback fires at once and synchronously, and authorize is
        // never started.
        if (!WXApiManager.isWeixinInstalled()) {
            callback(BusinessException("您的设备还没有安装微信"))
            return
        }
        WXApiManager.authorize { result ->
            MainScope().launch {
                try {
                    // A failed authorization throws here, and a non-String result fails the cast;
                    // both end in the generic error below.
                    val code = result.getOrThrow() as String
                    val device = Device.getDeviceId(BaseApplication.instance)
                    // This overload returns the response directly instead of taking a callback
                    // like the request in phoneLogin.
                    val resp = NetworkManager.request(WechatLoginRequest(body = WechatLoginRequestBody(
                        code = code,
                        channel_id = BaseApplication.instance.channel,
                        phone_imei = device,
                        udid = device,
                        phone_model = Device.getModel(),
                        phone_versions = Device.getSystemVersion(),
                        phone_name = Device.getSystemVersion()
                    )), LoginResponse::class)
                    val data = resp.data
                    AccountManager.login(data.id, data.token, data.register_flower_amount, AccountData(
                        id = data.id,
                        icon = data.user_image,
                        name = data.user_name,
                        vip = data.is_vip,
                        phone = data.phone,
                        sex = Sex.fromIndex(data.sex),
                        "",
                        like = data.like_amount_sum,
                        fans = data.fans_sum,
                        follow = data.attention_sum,
                        visit = data.visit_sum,
                        0,
                        svip = data.is_svip,
                        vip_expire_time = data.vip_expire_time,
                        svip_expire_time = data.svip_expire_time
                    ))
                    callback(null)
                } catch (e: Throwable) {
                    // The original exception is dropped, so callers see the same message for
                    // authorization, network and account errors.
                    callback(BusinessException("登录失败"))
                }
            }
        }
    }
}
