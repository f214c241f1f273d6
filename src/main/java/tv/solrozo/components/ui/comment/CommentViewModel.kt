package tv.solrozo.components.ui.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class CommentViewModel: ViewModel() {

    var comment: Int? = null

    /**
     * Typed Void, these carry no payload; setting or posting null only notifies observers.
     */
    val inputOpen: MutableLiveData<Void> = MutableLiveData()
    val emojiOpen: MutableLiveData<Void> = MutableLiveData()

    val likeCount :MutableLiveData<Void> = MutableLiveData()
    val replyCount :MutableLiveData<Void> = MutableLiveData()
    val commentCount: MutableLiveData<Void> = MutableLiveData()

}
