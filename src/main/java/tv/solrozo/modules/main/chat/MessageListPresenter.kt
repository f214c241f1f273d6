/*
 * Runs the screen's two network actions. refreshKaraokeUserList fetches the room list with a
 * loading indicator and posts it into the view model's LiveData, which the fragment observes.
 * joinRoom sends a join request to the ktv module's room/join page through ScreenRouter; a missing
 * module, a null response or an unparseable body all count as failure and show a message.
 */
package tv.solrozo.modules.main.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.BooleanActionResult
import tv.solrozo.base.screen.ScreenRouter

class MessageListPresenter : BasePresenter() {
    fun joinRoom(roomId: Int, code: Int) {
        // Loading is hidden only inside onResult, so every path below must reach it.
        showLoading()
        val onResult: (BooleanActionResult?) -> Unit = { result ->
            (viewModel as MessageListViewModel).viewModelScope.launch {
                hideLoading()
                // Code 0 is success and shows nothing.
                if (result?.code == 0) {
                    return@launch
                }
                // Otherwise shows the server message, or a generic "something went wrong, try
                // again later" text when there is none.
                showMessage(result?.message ?: "出错了，请稍后再试")
            }
        }
        val endpoint = BaseApplication.instance.findModule("ktv")
        if (endpoint == null) {
            // No ktv module means failure with the generic message.
            onResult(null)
            return
        }
        ScreenRouter.doAsyncAction(endpoint.buildPageUrl("room/join"), JoinRoomParam(room_id = roomId, code = code).toJsonString(), false, false, false) { resp ->
            // A response that cannot be parsed is reported as a failure
            val result: BooleanActionResult? = try {
                resp?.let { jsonFormat.decodeFromString<BooleanActionResult?>(it) }
            } catch (err: Throwable) {
                null
            }
            onResult(result)
        }
    }

    fun refreshKaraokeUserList() {
        launchWithLoading {
            val resp = NetworkManager.request(KaraokeListRequest(), GetKaraokeListResponse::class).data
            val list = (viewModel as MessageListViewModel).getKaraokeUsers()
            // postValue may be called off the main thread; observers receive the value on the main
            // thread.
            list.postValue(resp.list);
        }
    }
}
