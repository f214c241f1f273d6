/*
 * Reads the status bar height from the application instance and returns it as
 * H5StatusBarHeightData, as a synchronous command that takes no input and declares no account
 * requirement.
 */
package tv.solrozo.components.ui.h5

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.SyncModelWorker

class GetH5StatusBarHeightCommand: SyncModelWorker<EmptyModel>() {
    override val modelClass = EmptyModel::class

    override val allowsConcurrent = true

    override val requiresAccount = false

    override val isBackgroundWork = false

    override val isRetryable = false

    override fun doAction(param: EmptyModel): H5StatusBarHeightData {
        return H5StatusBarHeightData(height = BaseApplication.instance.getStatusBarHeight())
    }
}
