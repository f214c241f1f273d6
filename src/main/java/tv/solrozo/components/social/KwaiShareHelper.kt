/*
 * Shares a video URI through the Kwai open SDK. shareVideo builds a SingleVideoClip request for
 * two platform identifiers, wraps the URI in a one-item asset list, sends the request, and
 * registers a listener that forwards the response to the callback. Each call captures its own
 * callback in that listener, with no shared state between calls.
 */
package tv.solrozo.components.social

import android.app.Activity
import android.net.Uri
import com.kwai.opensdk.sdk.model.base.BaseResp
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SingleVideoClip
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import tv.solrozo.base.BusinessException

object KwaiShareHelper {
    fun shareVideo(activity: Activity, fileUri: Uri, callback: ((BusinessException?) -> Unit)?): Boolean {
        val openApi = KwaiOpenAPI(activity)
        val req = SingleVideoClip.Req()
        req.sessionId = openApi.openAPISessionId
        req.transaction = "SingleVideoClip"
        req.setPlatformArray(arrayOf("kwai_app","nebula_app"))
        
        val mediaInfo = PostShareMediaInfo()
        mediaInfo.mMultiMediaAssets = buildVideoList(activity, fileUri, req)
        mediaInfo.mTag = "#示例APP"
        mediaInfo.mDisableFallback = false
        req.mediaInfo = mediaInfo
        openApi.sendReq(req, activity)
        
        openApi.addKwaiAPIEventListerer {
            handleKwaiResponse(callback, it)
        }
        // True only means the request was sent, not that sharing succeeded.
        return true
    }
    
    private fun buildVideoList(
        activity: Activity,
        videoUri: Uri,
        req: SingleVideoClip.Req
    ): ArrayList<String> {
        val mMultiMediaAssets = ArrayList<String>()
        mMultiMediaAssets.add(videoUri.toString())
        return mMultiMediaAssets
    }
    
    private fun handleKwaiResponse(callback: ((BusinessException?) -> Unit)?, resp: BaseResp) {
        // An errorCode of 1 counts as success; any other code becomes a BusinessException, with a
        // null message replaced by an empty string.
        if (resp.errorCode == 1) {
            callback?.invoke(null)
        } else {
            if (callback != null) {
                val msg = resp.errorMsg ?: ""
                val err = BusinessException(msg, resp.errorCode)
                callback(err)
            }
        }
    }
}
