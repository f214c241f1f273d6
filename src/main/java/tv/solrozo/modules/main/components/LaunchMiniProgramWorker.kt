/*
 * Fetches group data over the network and opens a mini program from it, as a worker that needs
 * login, can be cancelled and is not retried. runAction casts the incoming model and hands off to
 * doAction, which starts the request on an IO coroutine and returns at once. The caller gets back
 * a lambda that cancels that coroutine. The callback receives BooleanResult true once the launch
 * call returns, or false if any step throws.
 */
package tv.solrozo.modules.main.components

import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util2.TryResult
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.BaseModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.components.social.WXApiManager

class LaunchMiniProgramWorker : AsyncModelWorker() {

    fun showLoading(): Boolean {
        return true
    }

    override fun needsLogin(): Boolean {
        return true
    }

    override fun isCancellable(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return false
    }

    /**
     * Throws ClassCastException unless param is an EmptyModel, the class that modelClass reports.
     */
    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        return doAction(param as EmptyModel, callback)
    }

    override val modelClass: KClass<*> = EmptyModel::class

    fun doAction(param: EmptyModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        // A new scope is made on each call, so cancelling through one returned lambda stops only
        // this request.
        val workScope = CoroutineScope(Dispatchers.IO)
        workScope.launch {
            try {
                // Suspends until the response arrives; its userName and path choose the mini
                // program opened below.
                val data = NetworkManager.request(WechatGroupRequest(), WechatGroupDataResponse::class).data
                // Built but not sent anywhere
                val stat = mutableMapOf(
                    "type" to if (data.isShangHai) 1 else 2,
                    "province" to data.province
                )
                WXApiManager.launchMiniProgram(data.userName, data.path)
                callback(TryResult(BooleanResult(true)))
            } catch (e: Throwable) {
                callback(TryResult(BooleanResult(false)))
            }
        }

        // Cancels the running request when the caller aborts
        return { error -> workScope.cancel(CancellationException(null, error.exceptionOrNull())) }
    }
}
