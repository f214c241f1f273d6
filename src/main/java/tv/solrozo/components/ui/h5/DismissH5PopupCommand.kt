package tv.solrozo.components.ui.h5

import events.EventDispatcher
import results.CallResult
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker

class DismissH5PopupCommand: AsyncModelWorker<EmptyModel>() {

    override val modelClass = EmptyModel::class

    override val allowsConcurrent = true

    override val requiresAccount = false

    override val isBackgroundWork = false

    override val isRetryable = false

    override fun doAction(
        param: EmptyModel,
        callback: (CallResult) -> Unit
    ): ((Throwable?) -> Unit)? {
        // Dismissal is only published as an event; this command neither waits for nor confirms
        // that a popup was closed.
        EventDispatcher.instance().publish(H5Bridge())
        // No cancel function is returned, so there is nothing to undo once the event is sent.
        return null
    }
}
