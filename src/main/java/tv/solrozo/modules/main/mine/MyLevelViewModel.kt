/*
 * Keeps the selected position, current grade index and loaded response; both indices start at -1.
 */
package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData

import tv.solrozo.base.screen.BaseViewModel

class MyLevelViewModel : BaseViewModel<MyLevelArguments>() {

    var selectedPosition: Int = -1

    var gradeIndex: Int = -1

    val gradeLiveData: MutableLiveData<KaraokeGradeResponse> = MutableLiveData()
}
