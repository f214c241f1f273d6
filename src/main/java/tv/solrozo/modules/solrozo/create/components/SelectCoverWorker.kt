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
import tv.solrozo.components.ui.work.SelectCoverListener
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.renderer.Renderer

class SelectCoverWorker: AsyncModelWorker() {
    override fun requiresModel(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return true
    }

    override fun isCancellable(): Boolean {
        return true
    }

    override fun isSkippable(): Boolean {
        return false
    }

    override fun runAction(
        model: BaseModel,
        function: (TryResult<EmptyModel>) -> Unit
                          ): (Throwable) -> Unit {
        // The cast throws ClassCastException unless the model is the SelectCoverParam class that
        // getModelClass declares.
        return doAction(model as SelectCoverParam, function)
    }

    override fun getModelClass(): KClass<*> {
        return SelectCoverParam::class
    }


    fun doAction(param: SelectCoverParam, callback: (TryResult<EmptyModel>) -> Unit): (Throwable) -> Unit {
        val workScope = CoroutineScope(Dispatchers.IO)
        // Runs on Main instead of the scope's IO dispatcher, since navigation touches the UI.
        workScope.launch(Dispatchers.Main){
            Renderer.setup()
            val navigator = ScreenRouter.instance.currentNavigator()
            // With no current navigator nothing is shown, yet success is still reported below.
            navigator?.navigate(SelectCoverFragment::class.java, SelectCoverArguments(Uri.parse(param.uri), param.width, param.height)) { fragment ->
                fragment.setCoverSaver(object : SelectCoverListener {
                    override suspend fun onCoverSelected(fragment: SelectCoverFragment, bitmap: Bitmap) {
                        MyWorkManager.instance.saveCover(param.id, bitmap)
                    }
                })
            }

            // Success is reported once navigation is requested, not once a cover is saved.
            val model = EmptyModel()
            callback(TryResult(model))
        }
        // This is the cancel handle: it cancels the scope and keeps the given throwable as the
        // cancellation cause.
        return {
            workScope.cancel(CancellationException(null, it))
        }
    }
}
