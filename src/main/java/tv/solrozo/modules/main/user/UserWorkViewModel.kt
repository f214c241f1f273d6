/*
 * Holds a LiveData list of UserWork items, which stays unset until a value is posted.
 */
package tv.solrozo.modules.main.user

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserWorkViewModel : BaseViewModel<UserWorkArguments>() {
    val userWorks: MutableLiveData<List<UserWork>> = MutableLiveData<List<UserWork>>()
}
