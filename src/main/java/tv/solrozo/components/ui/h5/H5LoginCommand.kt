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
    override fun isEnabled() = true

    override fun isRepeatable() = false

    override fun requiresLogin() = false

    override fun changesNavigation() = false

    override fun getModelClass(): KClass<EmptyModel> = EmptyModel::class
    override fun runAction(model: BaseModel, function: (TryResult) -> Unit) = login(
        model as EmptyModel,
        function
    )

    /**
     * Returns null, so no cancel hook is offered. The callback fires only when the login gate
     * reports a result.
     */
    fun login(param: EmptyModel, callback: (TryResult) -> Unit): ((Throwable) -> Unit)? {
        // With no navigator or no login gate, the callback is never called.
        val topScreen = ScreenRouter.currentNavigator() ?: return null
        topScreen.getLoginGate()?.requireLogin { result ->
            callback(TryResult(BooleanResult(result)))
        }
        return null
    }
}
