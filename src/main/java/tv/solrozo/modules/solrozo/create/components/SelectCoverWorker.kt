/*
 * Opens a cover-picking screen for a SelectCoverParam and saves the bitmap the user picks under
 * that param's id. runAction casts the generic model and delegates to doAction, which works on the
 * main dispatcher: it sets up the Renderer, opens SelectCoverFragment with the parsed URI and
 * size, and attaches a listener that saves the chosen bitmap. Success is reported right after the
 * screen is opened, without waiting for a pick.
 */
package tv.solrozo.modules.solrozo.create.components

import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util2.TryResult
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.ui.work.SelectCoverArguments
import tv.solrozo.components.ui.work.SelectCoverFragment
import tv.solrozo.components.ui.work.CoverSelectCallback
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.renderer.Renderer

class SelectCoverWorker: AsyncModelWorker() {
    override val modelClass: KClass<*> = SelectCoverParam::class

    override fun isRetryable(): Boolean = true

    override fun isCancellable(): Boolean = true

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        @Suppress("UNCHECKED_CAST")
        val cancel = doAction(param as SelectCoverParam) { callback(it as TryResult<Any>) }
        // The returned canceller passes on the result's error, or a new CancellationException when
        // the result has none.
        return { cancel?.invoke(it.error ?: CancellationException()) }
    }

    fun doAction(param: SelectCoverParam, callback: (TryResult<EmptyModel>) -> Unit): (Throwable) -> Unit {
        val workScope = CoroutineScope(Dispatchers.IO)
        workScope.launch(Dispatchers.Main){
            Renderer.setup()
            val navigator = ScreenRouter.screenNavigator
            // When no navigator is set, nothing opens, but the callback below still reports
            // success.
            navigator?.openWithArguments(SelectCoverFragment::class.java, SelectCoverArguments(Uri.parse(param.uri), param.width, param.height)) { fragment ->
                (fragment as SelectCoverFragment).coverListener = object : CoverSelectCallback {
                    override suspend fun onCoverSelected(fragment: SelectCoverFragment, bitmap: Bitmap) {
                        MyWorkManager.saveCover(param.id, bitmap)
                    }
                }
            }

            val model = EmptyModel()
            callback(TryResult(model))
        }
        return {
            // Cancelling the scope stops the launched block if it has not finished yet, and the
            // given throwable becomes the exception's cause.
            workScope.cancel(CancellationException(null, it))
        }
    }
}
