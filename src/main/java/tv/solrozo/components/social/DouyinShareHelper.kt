/*
 * Shares a local video file to Douyin through its open SDK and passes the later result to a
 * callback supplied by the caller. registerAccessToken initialises the SDK factory that
 * shareVideo's create call then uses. shareVideo stores the callback in the shared resultCallback
 * field, turns the file into a content URI the target apps can read, and sends a Share.Request.
 * The response arrives later in handleShareResponse, which invokes the stored callback and then
 * clears it. Only one share is tracked at a time, so a second shareVideo call replaces a callback
 * that is still pending.
 */
package tv.solrozo.components.social

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import java.io.File
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException

internal object DouyinShareHelper {
    /**
     * Callback for the share in progress; shareVideo sets it and handleShareResponse invokes it
     * and then resets it to null.
     */
    var resultCallback: ((BusinessException?) -> Unit)? = null
    
    /**
     * Builds a FileProvider URI under the authority packageName + ".fileprovider" and grants read
     * access to three target packages. The file must lie under a path that this provider exposes,
     * or getUriForFile throws IllegalArgumentException.
     */
    private fun toFileUriString(file: File): String {
        val appContext = BaseApplication.instance
        val appId = appContext.packageName
        val authority = "$appId.fileprovider"
        val uri = FileProvider.getUriForFile(appContext, authority, file)
        appContext.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        appContext.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        appContext.grantUriPermission("com.ss.android.ugc.live", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri.toString()
    }
    
    fun registerAccessToken() {
        // A resolved value that is not a String throws ClassCastException here.
        DouYinOpenApiFactory.init(DouYinOpenConfig(SocialConfigHolder.socialConfig.resolveForCurrentApp() as String))
    }
    
    fun handleShareResponse(resp: BaseResp) {
        // 4 is the share response type
        if (resp.type != 4) return
        // Other response classes are ignored and leave the callback pending.
        val shareResp = resp as? Share.Response ?: return
        if (shareResp.isSuccess) {
            resultCallback?.invoke(null)
        } else {
            resultCallback?.invoke(BusinessException(shareResp.errorMsg, shareResp.errorCode))
        }
        // Cleared so that a repeated response cannot invoke the same callback twice.
        resultCallback = null
    }
    
    fun shareVideo(
        activity: Activity,
        title: String,
        file: File,
        callback: ((BusinessException?) -> Unit)?
    ): Boolean {
        val shareApi = DouYinOpenApiFactory.create(activity)
        resultCallback = callback
        val req = Share.Request()
        // Publish mode is requested only when the installed app reports that it supports it.
        if (shareApi.isAppSupportShareToPublish()) req.shareToPublish = true
        req.newShare = true
        
        val mediaContent = MediaContent()
        
        val videoObject = VideoObject()
        videoObject.mVideoPaths = arrayListOf(toFileUriString(file))
        mediaContent.mMediaObject = videoObject
        
        req.mMediaContent = mediaContent
        
        val shareParam = ShareParam()
        val titleObject = TitleObject()
        titleObject.title = title
        shareParam.titleObject = titleObject
        
        req.mShareParam = shareParam
        shareApi.share(req)
        // True only means the request was handed to the SDK; the outcome comes later through
        // handleShareResponse.
        return true
    }
}
