/*
 * Lets an H5 page ask the user to verify a phone number and receive the outcome. runAction passes
 * the model to login, which sends the request through the navigator's transitionGate and wraps the
 * reported value in a BooleanResult for the callback.
 */
package tv.solrozo.components.ui.h5

import app.util2.TryResult
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter

// H5请求登录，回调登录结果
class H5LoginCommand : AsyncModelWorker() {
    fun isEnabled() = true

    fun isRepeatable() = false

    fun requiresLogin() = false

    fun changesNavigation() = false

    override val modelClass: KClass<*> = EmptyModel::class

    fun login(param: EmptyModel, callback: (TryResult<Any>) -> Unit): ((Throwable) -> Unit)? {
        // With no navigator, or no transitionGate, the callback is never called.
        val topScreen = ScreenRouter.screenNavigator ?: return null
        topScreen.transitionGate?.verifyPhone { result ->
            callback(TryResult(BooleanResult(result)))
        }
        return null
    }

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        val cancel = login(param as EmptyModel, callback)
        return { result -> result.exceptionOrNull()?.let { e -> cancel?.invoke(e) } }
    }
}
