/*
 * Runs an H5 share as an async command. runAction casts the model to H5ShareData and hands it to
 * doAction. doAction needs a RootScreenFragment on top and opens a SharePopupView. When a scene is
 * picked, it shares the page in a coroutine and reports EmptyModel or the error. The function it
 * returns can cancel that pending work.
 */
package tv.solrozo.components.ui.h5

import app.util2.TryResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.DefaultBusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.ui.video.player.SharePopupView

class H5ShareCommand : AsyncModelWorker() {

    fun requiresActivity(): Boolean {
        return true
    }

    fun requiresLogin(): Boolean {
        return false
    }

    fun requiresNetwork(): Boolean {
        return false
    }

    fun requiresPermission(): Boolean {
        return false
    }

    fun doAction(
        param: H5ShareData,
        callback: (TryResult<BaseModel>) -> Unit
    ): ((Throwable) -> Unit)? {
        // With no navigator, or a top fragment that is not a RootScreenFragment, the command fails
        // at once with DefaultBusinessException. It returns null because there is nothing to
        // cancel.
        val rootScreen = ScreenRouter
            .screenNavigator?.topFragment() as? RootScreenFragment?
        if (rootScreen == null) {
            callback(TryResult(DefaultBusinessException()))
            return null
        }
        // Each call gets its own scope, so cancelling one command leaves other commands running.
        val workScope = CoroutineScope(Dispatchers.Default)
        SharePopupView(rootScreen) { scene ->
            workScope.launch {
                try {
                    // The share's own callback is ignored, so success means only that this call
                    // returned without throwing.
                    ShareUtils.shareWebpageToWeixin(
                        title = param.title,
                        desc = param.desc,
                        url = param.url,
                        icon = param.icon,
                        scene = scene,
                        callback = {}
                    )
                    callback(TryResult(EmptyModel()))
                } catch (e: Throwable) {
                    // A cancellation that surfaces inside the share is caught here too and passed
                    // on as the result.
                    callback(TryResult(e))
                }
            }
        }.show()
        // aborting the command cancels the pending share
        return {
            // The abort reason becomes the cause of the cancellation.
            workScope.cancel(CancellationException(null, it))
        }
    }

    override fun runAction(
        model: BaseModel,
        callback: (TryResult<Any>) -> Unit
    ): (TryResult<Any>) -> Unit {
        // The cast holds when the model was built from modelClass.
        val cancel = this.doAction(model as H5ShareData, callback)
        // Cancels only for results that hold an exception, passing that exception along. Success
        // results, or a null cancel, do nothing.
        return { result -> result.exceptionOrNull()?.let { e -> cancel?.invoke(e) } }
    }

    override val modelClass: KClass<*> = H5ShareData::class

}
