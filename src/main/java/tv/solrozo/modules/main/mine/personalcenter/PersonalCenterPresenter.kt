/*
 * Loads the personal center's data from the network and keeps the results on the shared
 * PersonalCenterViewModel. On creation, the unread flags are copied from the screen arguments. The
 * grade and definition dialogs reuse the cached grade document when one is present; otherwise they
 * fetch it first and then fire their event.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.os.Bundle
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class PersonalCenterPresenter : BasePresenter() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (viewModel as PersonalCenterViewModel).coinUnread = (viewModel as PersonalCenterViewModel).arguments.coinUnread
        (viewModel as PersonalCenterViewModel).flowerUnread = (viewModel as PersonalCenterViewModel).arguments.flowerUnread
    }

    /**
     * Stores the fetched document on the view model, so later dialog requests skip the network.
     */
    suspend fun requestGradeDoc(): GradeDocResponse {
        return NetworkManager.request(GradeDocRequest(), GradeDocResponse::class).data.apply {
            (viewModel as PersonalCenterViewModel).gradeDoc = this
        }
    }

    fun requestPersonalInfoIfNecessary() {
        val personalInfo = (viewModel as PersonalCenterViewModel).personalInfo.value
        // Fetches only when no profile is loaded yet or a refresh was flagged; the flag is cleared
        // only after a response arrives.
        if (personalInfo == null || (viewModel as PersonalCenterViewModel).infoRefreshNeeded) {
            launchWithoutLoading {
                NetworkManager.request(GetUserMsgHomeRequest((viewModel as PersonalCenterViewModel).arguments.userId), PersonalResponse::class).data.apply {
                    (viewModel as PersonalCenterViewModel).personalInfo.postValue(this)
                    (viewModel as PersonalCenterViewModel).infoRefreshNeeded = false
                }
            }
        }
    }

    fun requestTaskInfo() {
        launchSilence {
            NetworkManager.request(GetUpgradeTaskRequest(), UpgradeTaskResponse::class).data.apply {
                (viewModel as PersonalCenterViewModel).taskInfo.postValue(this)
            }
        }
    }

    fun showGradeDialog() {
        val gradeDoc = (viewModel as PersonalCenterViewModel).gradeDoc
        if (gradeDoc != null) {
            (viewModel as PersonalCenterViewModel).gradeEvent.fire(gradeDoc)
        } else {
            // Fetches and caches the document first, then fires the event with it.
            launchWithoutLoading { (viewModel as PersonalCenterViewModel).gradeEvent.fire(requestGradeDoc()) }
        }
    }

    fun showDefinitionDialog() {
        val gradeDoc = (viewModel as PersonalCenterViewModel).gradeDoc
        if (gradeDoc != null) {
            (viewModel as PersonalCenterViewModel).definitionEvent.fire(gradeDoc)
        } else {
            // Same fetch-then-fire path as the grade dialog, sharing the one cached document.
            launchWithoutLoading { (viewModel as PersonalCenterViewModel).definitionEvent.fire(requestGradeDoc()) }
        }
    }
}
