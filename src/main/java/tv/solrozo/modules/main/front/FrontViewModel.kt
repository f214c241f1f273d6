/*
 * Holds the front screen's observable state: the face-task list and the banners, both filled by
 * FrontPresenter through postValue.
 */
package tv.solrozo.modules.main.front

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.activity.ActivityInfo

class FrontViewModel : BaseViewModel<NoneArguments>() {
    val processWorks = MutableLiveData<List<ProcessWork>>()
    val banners = MutableLiveData<List<ActivityInfo>>()
}
