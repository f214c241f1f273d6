/*
 * Runs a scene-collect action as an AsyncModelWorker. runAction passes the model to doAction,
 * which starts a coroutine on the main scope. The coroutine reads the scene's current collected
 * state and passes it to collectSceneSuspend. It then reports an EmptyModel or the thrown error
 * through the callback. The lifecycle answers are fixed and do not follow any screen.
 */
package tv.solrozo.modules.main.components

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util2.TryResult
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.components.work.CollectSceneRequestBody
import tv.solrozo.components.work.SceneManager
import tv.solrozo.base.screen.ScreenLifecycleState

class CollectVideoWork : AsyncModelWorker(), ScreenLifecycleState {

    override fun isVisible() = true

    override fun isResumed() = true

    override fun isFinishing() = true

    override fun isDestroyed() = false

    /**
     * A param that is not a CollectSceneRequestBody throws ClassCastException here, before any
     * coroutine starts.
     */
    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit) =
        doAction(param as CollectSceneRequestBody, callback)

    override val modelClass = CollectSceneRequestBody::class

    fun doAction(param: CollectSceneRequestBody, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        val workScope = MainScope()
        workScope.launch {
            try {
                val isCollected = SceneManager.fetchCollected(param.id)
                SceneManager.collectSceneSuspend(param.id, isCollected)
                callback(TryResult(EmptyModel()))
            } catch (t: Throwable) {
                callback(TryResult(t))
            }
        }
        // Calling the returned function cancels the scope, with the result's exception as the
        // cause.
        return { result ->
            workScope.cancel(CancellationException(null, result.exceptionOrNull()))
        }
    }
}
