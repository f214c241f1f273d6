package tv.solrozo.modules.main.mine.personalcenter

import android.os.Bundle
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class PersonalCenterPresenter : BasePresenter<PersonalCenterViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copies the unread flags from the screen arguments once, when the presenter is created.
        viewModel.coinUnread = viewModel.arguments.coinUnread
        viewModel.flowerUnread = viewModel.arguments.flowerUnread
    }

    /**
     * Caches the reply in gradeDoc, so the grade and definition dialogs fetch once and reuse it
     * after that.
     */
    suspend fun requestGradeDoc(): GradeDocResponse {
        return NetworkManager.request(GradeDocRequest()).apply {
            viewModel.gradeDoc = this
        }
    }

    fun requestPersonalInfoIfNecessary() {
        val personalInfo = viewModel.personalInfo.value
        // Fetches when nothing is cached yet or a refresh was flagged. Two calls before the first
        // reply both pass this check, so both send a request.
        if (personalInfo == null || viewModel.infoRefreshNeeded) {
            launch {
                NetworkManager.request(PersonalInfoRequest(viewModel.arguments.userId)).apply {
                    viewModel.personalInfo.postValue(this)
                    // The flag clears only after a reply arrives. If the request throws, it stays
                    // set and the next call retries.
                    viewModel.infoRefreshNeeded = false
                }
            }
        }
    }

    fun requestTaskInfo() {
        launchSafely {
            NetworkManager.request(UpgradeTaskRequest()).apply {
                viewModel.taskInfo.postValue(this)
            }
        }
    }

    fun showGradeDialog() {
        val gradeDoc = viewModel.gradeDoc
        if (gradeDoc != null) {
            viewModel.gradeEvent.post(gradeDoc)
        } else {
            launch { viewModel.gradeEvent.post(requestGradeDoc()) }
        }
    }

    fun showDefinitionDialog() {
        val gradeDoc = viewModel.gradeDoc
        if (gradeDoc != null) {
            viewModel.definitionEvent.post(gradeDoc)
        } else {
            launch { viewModel.definitionEvent.post(requestGradeDoc()) }
        }
    }
}
