package tv.solrozo.modules.main.components

import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import result.CallResult
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.BaseModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.components.social.WXApiManager

class LaunchMiniProgramWorker : AsyncModelWorker() {

    override fun showLoading(): Boolean {
        return true
    }

    override fun needLogin(): Boolean {
        return true
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun isRepeatable(): Boolean {
        return false
    }

    /**
     * The cast holds because modelClass declares EmptyModel as the expected model type.
     */
    override fun execute(model: BaseModel, callback: (CallResult) -> Unit): (Throwable?) -> Unit {
        return doAction(model as EmptyModel, callback)
    }

    override fun modelClass(): KClass<*> {
        return EmptyModel::class
    }

    fun doAction(param: EmptyModel, callback: (CallResult) -> Unit): (Throwable?) -> Unit {
        // Each call gets its own scope, so the cancel function returned below stops only this
        // call's request.
        val workScope = CoroutineScope(Dispatchers.IO)
        workScope.launch {
            try {
                // The mini program to open comes from the server, so both its user name and path
                // are fetched before launching.
                val data = NetworkManager.request(WechatGroupRequest(), WechatGroupDataResponse::class).data
                // Built but not sent anywhere
                val stat = mutableMapOf(
                    "type" to if (data.isShangHai) 1 else 2,
                    "province" to data.province
                )
                WXApiManager.launchMiniProgram(data.userName, data.path)
                callback(CallResult(BooleanResult(true)))
            } catch (e: Throwable) {
                // Any failure, including a network or parse error, reaches the caller as a false
                // result rather than an exception; no error detail is passed on.
                callback(CallResult(BooleanResult(false)))
            }
        }

        // Cancels the running request when the caller aborts
        return { error -> workScope.cancel(CancellationException(null, error)) }
    }
}
