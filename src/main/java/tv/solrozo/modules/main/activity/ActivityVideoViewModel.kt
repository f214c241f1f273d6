package tv.solrozo.modules.main.activity

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class ActivityVideoViewModel : BaseViewModel<ActivityVideoArguments>() {
    var voted = false

    /**
     * Set from loadBestGift with the response's best_gift field.
     */
    val bestGiftLiveData = MutableLiveData<WorkGiftInfo?>()

    /**
     * Set in onStop when the stop interrupted playback, so onStart resumes only that case.
     */
    var pausedOnStop = false
}
