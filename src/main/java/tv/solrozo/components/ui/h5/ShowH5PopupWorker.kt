/*
 * Posts an H5Constants event on the default EventBus, then completes the worker's callback with a
 * new EmptyModel.
 */
package tv.solrozo.components.ui.h5

import app.util2.TryResult

import org.greenrobot.eventbus.EventBus
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker

class ShowH5PopupWorker: AsyncModelWorker() {
    override val modelClass: KClass<*> = EmptyModel::class

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        // The cast throws ClassCastException for any param that is not an EmptyModel.
        return showPopup(param as EmptyModel, callback)
    }

    fun showPopup(
        param: EmptyModel,
        onResult: (TryResult<Any>) -> Unit
    ): (TryResult<Any>) -> Unit {
        // Only posts the event; the callback reports an empty result at once
        EventBus.getDefault().post(H5Constants())
        onResult(TryResult(EmptyModel()))
        // The returned function ignores any result passed to it.
        return {}
    }
}
