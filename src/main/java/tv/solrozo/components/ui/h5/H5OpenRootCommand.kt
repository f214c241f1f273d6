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
    override fun isEnabled() = true

    override fun isRepeatable() = false

    override fun requiresLogin() = false

    override fun changesNavigation() = true

    override fun getModelClass(): KClass<EmptyModel> = EmptyModel::class
    override fun runAction(model: BaseModel, function: (TryResult) -> Unit) = openRoot(
        model as EmptyModel,
        function
    )

    fun openRoot(param: EmptyModel, callback: (TryResult) -> Unit): ((Throwable) -> Unit)? {
        val workScope = MainScope()
        // The pop and the event post run on the main thread. The callback reports true only after
        // both are done.
        workScope.launch {
            ScreenRouter.currentNavigator()?.popToRoot()
            EventBus.getDefault().post(NamedValue())
            callback(TryResult(BooleanResult(true)))
        }
        // This hook cancels the scope with the throwable as cause. If that happens before the
        // launched block runs, the callback is never called.
        return { t ->
            workScope.cancel(CancellationException(null, t))
        }
    }
}
