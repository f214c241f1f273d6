/*
 * Holds a LiveData list of user works for observers of the karaoke screen.
 */
package tv.solrozo.modules.main.user

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserKaraokeViewModel : BaseViewModel<UserKaraokeArguments>() {
    val karaokeLiveData = MutableLiveData<List<UserWork>>()
}
