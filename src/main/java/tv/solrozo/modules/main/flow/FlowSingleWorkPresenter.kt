/*
 * Drives the single-work screen, reading the FlowWork from the FlowSingleWorkViewModel arguments
 * on each call. Ownership comes from comparing the video user's id with the current account's id.
 * An owner gets the local file and origin URL; anyone else gets no file and the CDN URL. It also
 * posts a browse statistic and loads comments into the view model's LiveData, with the work's
 * description placed first when present.
 */
package tv.solrozo.modules.main.flow

import java.io.File
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.http.toPlainString
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class FlowSingleWorkPresenter : BasePresenter() {

    /**
     * Returns false when either the video's user or the signed-in account is null, so a viewer
     * with no account never counts as the owner.
     */
    private fun isOwnWork(): Boolean {
        val user = (viewModel as FlowSingleWorkViewModel).arguments.work.video.user
        val account = AccountManager.currentAccount()
        if (user == null || account == null) {
            return false
        }
        return user.id == account.id
    }

    /**
     * The work id travels as a JSON string inside the statistics body; runCatching keeps a
     * malformed response from throwing out of the callback.
     */
    fun requestBrowserVideo() {
        val jsonData = JSONObject().put("video_id", (viewModel as FlowSingleWorkViewModel).arguments.work.id)
            .toString()
        val requestBody = BrowserVideoRequestBody("browserVideo", jsonData)
        NetworkManager.request(StatisticsRequest(requestBody), EmptyModel::class) { result ->
            // Report the 15-second point only when the response meta carries a non-empty "exp"
            runCatching {
                ((result.getOrNull()?.root?.get("meta") as? JsonObject)?.get("exp") as? JsonPrimitive)?.contentOrNull?.let {
                    if (it.isNotEmpty()) {
                        StatUtils.logEvent("get_15s_point")
                    }
                }
            }
        }

    }

    /**
     * Non-owners always get null here.
     */
    fun getLocalVideoFile(): File? {
        return if (isOwnWork()) (viewModel as FlowSingleWorkViewModel).arguments.work.localPath else null
    }

    /**
     * Owners stream from the origin URL, everyone else from the CDN URL.
     */
    fun getPlayUrl(): String {
        return if (isOwnWork()) (viewModel as FlowSingleWorkViewModel).arguments.work.video.originUrl else (viewModel as FlowSingleWorkViewModel).arguments.work.video.cdnUrl
    }

    fun showReportSuccess() {
        showMessage("举报成功")
    }

    /**
     * Runs without a loading indicator; a non-empty description becomes a first comment with an
     * empty second field, so a description plus three fetched comments posts four items.
     */
    fun requestComments() {
        launchWithoutLoading {
            val flowId = (viewModel as FlowSingleWorkViewModel).arguments.work.id
            val commentResponse = NetworkManager.request(GetFlowCommentsRequest(flowId), GetFlowCommentsResponse::class).data
            val comments = commentResponse.list
            val aiDescription = (viewModel as FlowSingleWorkViewModel).arguments.work.desc
            if (aiDescription != null && aiDescription.length > 0) {
                val finalComments = ArrayList<GetFlowCommentsResponseItem>()
                finalComments.add(
                    GetFlowCommentsResponseItem(
                        aiDescription,
                        "",
                    )
                )
                finalComments.addAll(comments)
                (viewModel as FlowSingleWorkViewModel).comments.postValue(finalComments)

            }else{
                (viewModel as FlowSingleWorkViewModel).comments.postValue(comments)
            }
        }

    }
}
