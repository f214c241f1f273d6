package tv.solrozo.components.ui.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class CommentViewModel: ViewModel() {

    // List position of the comment being replied to, or null for a new top-level comment
    var selectedPosition: Int? = null

    val comments: MutableLiveData<ArrayList<CommentItem>> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val errorShown: MutableLiveData<Boolean> = MutableLiveData()

    // Position of the list item to redraw
    val itemChanged: MutableLiveData<Int> = MutableLiveData()
    val commentCount: MutableLiveData<Int> = MutableLiveData()

}
