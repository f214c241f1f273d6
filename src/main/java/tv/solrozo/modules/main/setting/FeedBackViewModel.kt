/*
 * Holds the selected feedback type, starting at None, so submitting is refused until a type is
 * chosen.
 */
package tv.solrozo.modules.main.setting

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class FeedBackViewModel : BaseViewModel<NoneArguments>() {

    val feedbackType = MutableLiveData<FeedbackType>(FeedbackType.None)
}
