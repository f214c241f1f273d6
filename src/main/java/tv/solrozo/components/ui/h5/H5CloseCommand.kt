package tv.solrozo.components.ui.h5

import kotlin.reflect.KClass

import app.util2.TryResult

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter

class H5CloseCommand : AsyncModelWorker<EmptyModel, BooleanResult>() {

    override fun isUndoable(): Boolean = false

    override fun isEnabled(): Boolean = true

    override fun isVisibleInBar(): Boolean = false

    override fun isConfirmRequired(): Boolean = false

    override fun getModelType(): KClass<EmptyModel> = EmptyModel::class

    override fun doAction(param: EmptyModel, callback: (TryResult<BooleanResult>) -> Unit): ((Throwable?) -> Unit) {
        // Each call makes its own scope, so one returned handler cancels only its own call's work.
        val workScope = MainScope()
        // The callback fires only after closeScreen returns, and it reports true even when there
        // is no navigator.
        workScope.launch {
            ScreenRouter.navigator?.closeScreen()
            callback(TryResult(BooleanResult(true)))
        }
        // The returned handler cancels the pending work with the given cause.
        return { e ->
            workScope.cancel(CancellationException(null, e))
        }
    }

}
