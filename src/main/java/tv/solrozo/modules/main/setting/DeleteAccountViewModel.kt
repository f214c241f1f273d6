/*
 * Holds the latest deletion status; it stays empty until the first fetch, and that emptiness
 * prompts the screen to request one.
 */
package tv.solrozo.modules.main.setting

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class DeleteAccountViewModel : BaseViewModel<DeleteAccountArguments>() {

    val statusLiveData = MutableLiveData<DeleteAccountStatusResponse>()
}
