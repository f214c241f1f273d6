package tv.solrozo.modules.main.components

import app.util2.TryResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.components.popup.MedalInfo
import tv.solrozo.modules.main.components.popup.ShowMedalDialog

/**
 * show_upgrade_popup: shows the medal the user just earned, with its title, after the delay the
 * param asks for.
 */
class ShowUpgradePopupWorker : AsyncModelWorker() {
    override val modelClass = ShowUpgradePopupParam::class

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        param as ShowUpgradePopupParam
        val workScope = MainScope()
        workScope.launch {
            delay(param.delay_duration ?: 0)
            // With no active screen the popup has nothing to attach to.
            val rootFragment = ScreenRouter.activeRootFragment ?: return@launch callback(TryResult(BooleanResult(false)))
            val medal = MedalInfo(
                param.id, param.type, param.name, param.desc, param.medal_url, param.obtain_medal_url,
                param.is_have, param.scheme, param.delay_duration,
            )
            ShowMedalDialog(rootFragment, medal, showTitle = true).show()
            callback(TryResult(BooleanResult(true)))
        }
        return { workScope.cancel(CancellationException(null, it.exceptionOrNull())) }
    }
}
