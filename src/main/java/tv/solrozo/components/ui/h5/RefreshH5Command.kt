/*
 * Broadcasts a RefreshTask event on the default EventBus to whatever subscribers are registered,
 * then completes synchronously.
 */
package tv.solrozo.components.ui.h5

import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.SyncModelWorker

class RefreshH5Command: SyncModelWorker<EmptyModel>() {

    override val modelClass = EmptyModel::class

    override val allowsConcurrent = true

    override val requiresAccount = false

    override val isBackgroundWork = false

    override val isRetryable = false

    override fun doAction(param: EmptyModel): EmptyModel {
        // The empty result carries no data and does not report whether any subscriber received the
        // event.
        EventBus.getDefault().post(RefreshTask())
        return EmptyModel()
    }
}
