/*
 * Returns the current account's token as H5TokenData, as a synchronous command that takes no
 * input.
 */
package tv.solrozo.components.ui.h5

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ActionException
import tv.solrozo.base.screen.SyncModelWorker
import tv.solrozo.components.account.AccountManager

class GetH5TokenCommand: SyncModelWorker<EmptyModel>() {

    override val modelClass = EmptyModel::class

    override val allowsConcurrent = true

    override val requiresAccount = false

    override val isBackgroundWork = false

    override val isRetryable = false

    override fun doAction(param: EmptyModel): H5TokenData {
        // If there is no current account, or its token is null, the command fails with an
        // ActionException carrying code -3 and an empty message.
        val token = AccountManager.currentAccount()?.token ?: throw ActionException(-3, "")
        return H5TokenData(token)
    }
}
