package tv.solrozo.modules.main.components

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import result.CallResult
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.components.work.CollectSceneRequestBody
import tv.solrozo.components.work.SceneManager

/**
 * These states are fixed values, not tied to any screen.
 */
class CollectVideoWork : AsyncModelWorker() {

    override fun isVisible() = true

    override fun isResumed() = true

    override fun isFinishing() = true

    override fun isDestroyed() = false

    override fun runAction(model: BaseModel, function: (CallResult) -> Unit) =
        doAction(model as CollectSceneRequestBody, function)

    override fun getModelClass() = CollectSceneRequestBody::class

    /**
     * Reads the current collected state and passes it to collectSuspend. Any Throwable, including
     * a cancellation, is sent to callback. The returned function cancels only this call's own
     * scope.
     */
    fun doAction(param: CollectSceneRequestBody, callback: (CallResult) -> Unit): (Throwable) -> Unit {
        val workScope = MainScope()
        workScope.launch {
            try {
                val isCollected = SceneManager.isCollected(param.id)
                SceneManager.collectSuspend(param.id, isCollected)
                callback(CallResult(EmptyModel()))
            } catch (t: Throwable) {
                callback(CallResult(t))
            }
        }
        return { e ->
            workScope.cancel(CancellationException(null, e))
        }
    }
}
