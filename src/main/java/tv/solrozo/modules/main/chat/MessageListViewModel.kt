/*
 * Holds the karaoke room list as LiveData, written by the presenter with postValue and observed by
 * the fragment.
 */
package tv.solrozo.modules.main.chat

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class MessageListViewModel : BaseViewModel<NoneArguments>() {
    private val karaokeUsers: MutableLiveData<List<GetKaraokeListResponseItem>> = MutableLiveData()
    fun getKaraokeUsers(): MutableLiveData<List<GetKaraokeListResponseItem>> {
        return karaokeUsers
    }
}
