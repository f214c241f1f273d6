package tv.solrozo.modules.main.components

import app.util2.TryResult
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.components.custom.MainTabManager
import tv.solrozo.components.custom.MainTab
import tv.solrozo.components.custom.TabSwitchEvent
import tv.solrozo.modules.main.tabs.FlowTabs

/**
 * show_flow_activity: brings the home screen to the flow tab's activity page.
 */
class FlowActivityPopupWorker : AsyncModelWorker() {
    override val modelClass = EmptyModel::class

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        val index = FlowTabs.tabs.indexOfFirst { it.key == "activity" }
        // The activity page is dropped when its route is not registered; then nothing opens.
        if (index < 0) {
            callback(TryResult(BooleanResult(false)))
            return {}
        }
        MainTabManager.selectTab(MainTab.Flow)
        EventBus.getDefault().post(TabSwitchEvent(MainTab.Flow, index))
        callback(TryResult(BooleanResult(true)))
        return {}
    }
}
