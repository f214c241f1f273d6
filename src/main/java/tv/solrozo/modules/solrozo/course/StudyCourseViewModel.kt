/*
 * Keeps the screen's state: the selected tag index, which starts at 0, and LiveData holding the
 * tag and course lists.
 */
package tv.solrozo.modules.solrozo.course

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class StudyCourseViewModel : BaseViewModel<StudyCourseArguments>() {

    var selectedPosition = 0

    val categoryLiveData = MutableLiveData<List<CourseTagModel>>()
    val courseLiveData = MutableLiveData<List<CourseVideoModel>>()
}
