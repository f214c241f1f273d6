package tv.solrozo.modules.main.components

import results.CallResult
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseModel
import tv.solrozo.base.DefaultBusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.components.work.SingleWorkFragment

class PlayVideoWorker : AsyncModelWorker() {


    override fun isCancellable(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return false
    }

    override fun isSingleFlight(): Boolean {
        return true
    }

    override fun isIgnoringErrors(): Boolean {
        return false
    }

    override fun runAction(model: BaseModel, function: (CallResult) -> Unit): ((Throwable) -> Unit)? {
        return playVideo(model as WorkPlayParam, function)
    }

    override fun getModelClass(): KClass<*> {
        return WorkPlayParam::class
    }

    fun playVideo(model: WorkPlayParam, callback: (CallResult) -> Unit) : (Throwable) -> Unit {
        val job = MainScope()
        job.launch {
            try {
                val currFragment = ScreenRouter.screenNavigator?.currentFragment() as? RootScreenFragment ?: throw DefaultBusinessException()
                val workId = model.work_id ?: model.id ?: throw DefaultBusinessException()
                SingleWorkFragment.playWork(currFragment, workId)
                callback(CallResult(EmptyModel()))
            } catch (err: Throwable) {
                callback(CallResult(DefaultBusinessException()))
            }
        }
        return { err: Throwable -> job.cancel(CancellationException(null, err)) }
    }

}
