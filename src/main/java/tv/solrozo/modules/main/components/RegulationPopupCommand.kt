/*
 * Shows the regulation-action notice popup on the active root fragment. runAction casts the model
 * and passes it to doAction. doAction fetches activity rule data on a main-thread scope, then
 * builds and shows RegulationPopupView. The outcome reaches the callback as a BooleanResult.
 */
package tv.solrozo.modules.main.components

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util2.TryResult
import tv.solrozo.base.BaseModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.components.popup.ActivityRuleRequest
import tv.solrozo.modules.main.components.popup.ActivityRuleResponse
import tv.solrozo.modules.main.components.popup.RegulationPopupView
import tv.solrozo.base.screen.ScreenLifecycleState

/**
 * 监管行动公告弹窗
 * */
class RegulationPopupCommand : AsyncModelWorker(), ScreenLifecycleState {
    /**
     * These lifecycle answers are constants that do not depend on any screen.
     */
    override fun isVisible(): Boolean { return true }
    override fun isResumed(): Boolean { return false }
    override fun isFinishing(): Boolean { return true }
    override fun isDestroyed(): Boolean { return false }

    /**
     * The cast throws ClassCastException for any model other than RegulationPopupData, the type
     * that modelClass declares.
     */
    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        return doAction(param as RegulationPopupData, callback)
    }

    override val modelClass = RegulationPopupData::class

    fun doAction(param: RegulationPopupData, callback: (TryResult<BooleanResult>) -> Unit): (TryResult<Any>) -> Unit {
        // Each call gets its own scope, so the returned cancel function stops only this request.
        val workScope = MainScope()
        workScope.launch {
            try {
                // Without a root fragment the popup has nowhere to attach, so it reports false
                // before any network request.
                val rootFragment = ScreenRouter.activeRootFragment ?: return@launch callback(TryResult(BooleanResult(false)))
                val request = ActivityRuleRequest(param.type)
                val resp = NetworkManager.request(request, ActivityRuleResponse::class)
                // Failures while building or showing the popup report false here, separately from
                // the network failures caught below.
                kotlin.runCatching {
                    val popup = RegulationPopupView(rootFragment, resp.data)
                    popup.show()
                    callback(TryResult(BooleanResult(true)))
                }.onFailure {
                    callback(TryResult(BooleanResult(false)))
                }
            } catch (e: Throwable) {
                // Also catches the CancellationException raised by the returned cancel function,
                // so a cancelled request still reports false.
                callback(TryResult(BooleanResult(false)))
            }
        }
        // cancels the popup work when the caller reports an error
        return { workScope.cancel(CancellationException(null, it.exceptionOrNull())) }
    }
}
