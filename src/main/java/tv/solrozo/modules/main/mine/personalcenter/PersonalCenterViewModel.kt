/*
 * Holds the personal center state that the presenter fills: profile and task LiveData, the
 * grade-dialog events and a cached grade document.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent

class PersonalCenterViewModel : BaseViewModel<PersonalCenterArguments>() {
  val personalInfo = MutableLiveData<PersonalResponse>()

  val taskInfo = MutableLiveData<UpgradeTaskResponse>()
  val gradeEvent = LiveEvent<GradeDocResponse>()
  val definitionEvent = LiveEvent<GradeDocResponse>()
  var gradeDoc: GradeDocResponse? = null
  var coinUnread = false
  var flowerUnread = false

  /**
   * When true, the presenter refetches the profile even if one is already loaded.
   */
  var infoRefreshNeeded = false
}
