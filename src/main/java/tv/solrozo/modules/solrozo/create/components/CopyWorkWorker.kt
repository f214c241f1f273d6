package tv.solrozo.modules.solrozo.create.components

import app.util2.ToastHelper
import app.util2.TryResult
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker

class CopyWorkWorker : AsyncModelWorker<CopyWorkParam>() {
    override val enableCache: Boolean = true

    override val ignoreLogin: Boolean = false

    override val ignoreError: Boolean = true

    override val ignoreShowLoading: Boolean = false

    override fun getInputModelClass(): KClass<*> {
        return CopyWorkParam::class
    }

    override fun doAction(param: CopyWorkParam, callback: (TryResult<Any>) -> Unit): (Throwable)->Unit {
        // A fresh scope per action, so cancelling one action leaves the others running.
        val workScope = CoroutineScope(Dispatchers.Default)
        workScope.launch {
            try {
                CreateManager.startCopy(param.id, param.edit)
                callback(TryResult(EmptyModel()))
            }
            catch (e: Throwable) {
                // The toast is posted here because ignoreError is true; it falls back to a fixed
                // message when the exception has none.
                ToastHelper.instance.postToast(BaseApplication.getApplication(), e.message ?: "出错了，请稍后再试")
                callback(TryResult(e))
            }
        }

        // The returned canceller passes its cause into the CancellationException; a cancel
        // arriving after startCopy has finished has no effect.
        return { workScope.cancel(CancellationException(null, it)) }
    }
}
