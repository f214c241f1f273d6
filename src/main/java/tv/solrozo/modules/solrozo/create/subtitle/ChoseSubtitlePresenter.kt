/*
 * Sends the chosen title and lyric template ids for the work in the screen arguments, either to
 * verify them or to commit them, and posts each reply to the screen model's LiveData. Each call
 * runs as a coroutine in the view model's scope. Loading is shown before the request and hidden in
 * finally, and any failure goes to handleError.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils

class ChoseSubtitlePresenter : BasePresenter() {
    val screenModel: ChoseSubtitleViewModel get() = viewModel as ChoseSubtitleViewModel

	fun submitSubtitle(titleTemplateId: Int?, lyricTemplateId: Int?) {
		screenModel.viewModelScope.launch {

			try {
				showLoading()
				val request = SubtitleCommitRequest(screenModel.arguments.workId, titleTemplateId, lyricTemplateId)
				val response = NetworkManager.request(request, SubtitleSubmitResponse::class)

				// postValue delivers the data to observers on the main thread; if several posts
				// come quickly, only the last is delivered.
				screenModel.submitResult.postValue(response.data)
				// The event is logged only after a successful commit, and a null template id is
				// logged as 0.
				StatUtils.logEvent("pro_subtitle_submit", mapOf(
					"title_id" to (titleTemplateId ?: 0),
					"lyric_id" to (lyricTemplateId ?: 0),
					"work_id" to screenModel.arguments.workId
				))
			} catch (e: Throwable) {
				handleError(e)
			} finally {
				hideLoading()
			}
		}
	}

	fun verifySubtitle(titleTemplateId: Int?, lyricTemplateId: Int?) {
		screenModel.viewModelScope.launch {

			try {
				showLoading()
				val request = SubtitleVerifyRequest(screenModel.arguments.workId, titleTemplateId, lyricTemplateId)
				val response = NetworkManager.request(request, SubtitleVerifyResponse::class)

				screenModel.verifyResult.postValue(response.data)
			} catch (e: Throwable) {
				handleError(e)
			} finally {
				hideLoading()
			}
		}
	}
}
