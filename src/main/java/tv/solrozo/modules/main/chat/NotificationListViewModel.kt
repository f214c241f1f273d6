/*
 * Keeps the latest notification response so a recreated view can reapply it.
 */
package tv.solrozo.modules.main.chat

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class NotificationListViewModel : BaseViewModel<NoneArguments>() {
    val notifications = MutableLiveData<GetNotificationResponse>()
}
