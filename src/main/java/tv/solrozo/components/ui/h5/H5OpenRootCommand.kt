/*
 * Returns the app to its root screen when an H5 page asks. runAction passes the model to openRoot,
 * which starts a main-thread coroutine that pops the navigator to its root, posts a NamedValue
 * event and then reports true to the callback.
 */
package tv.solrozo.components.ui.h5

import app.storage.NamedValue
import app.util2.TryResult
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter

// H5返回根页面
class H5OpenRootCommand : AsyncModelWorker() {
    fun isEnabled() = true

    fun isRepeatable() = false

    fun requiresLogin() = false

    fun changesNavigation() = true

    override val modelClass: KClass<*> = EmptyModel::class

    fun openRoot(param: EmptyModel, callback: (TryResult<Any>) -> Unit): ((Throwable) -> Unit)? {
        val workScope = MainScope()
        workScope.launch {
            ScreenRouter.screenNavigator?.popToRoot()
            EventBus.getDefault().post(NamedValue())
            callback(TryResult(BooleanResult(true)))
        }
        // The returned handler cancels the work scope and passes the error as the cause, so steps
        // that have not run yet are skipped.
        return { t ->
            workScope.cancel(CancellationException(null, t))
        }
    }

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        val cancel = openRoot(param as EmptyModel, callback)
        // Only a failed result triggers that cancellation; a successful one is ignored.
        return { result -> result.exceptionOrNull()?.let { e -> cancel?.invoke(e) } }
    }
}
