/*
 * Shares works or web pages to Weixin, Douyin and Kwai. The Weixin paths resolve the link, apply a
 * fallback title and download the icon as JPEG bytes before calling WXApiManager. The Weixin work
 * path first fetches a ShareResponse. The Douyin path first polls the server for a generated
 * description. Work shares log a statistics event first, with the boolean flags turned into Yes/No
 * strings.
 */
package tv.solrozo.components.social

import tv.solrozo.base.FileNameBuilder

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.libraries.utils.ImageUtils

object ShareUtils {
    /**
     * Downloads the icon into a new temp file, loads it as a scaled bitmap and re-encodes it as
     * JPEG at quality 90 for the share thumbnail.
     */
    private suspend fun downloadIcon(iconUrl: String): ByteArray {
        val tempImageFile = FileNameBuilder.newTempFile()
        NetworkManager.downloadAwait(iconUrl, tempImageFile)

        val bitmap = ImageUtils.loadScaledBitmap(tempImageFile.absolutePath, 100)
        return ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            it.toByteArray()
        }
    }

    /**
     * Submits a description task, then polls once per second until describe is non-null; the loop
     * ends only with a value or an exception from a request.
     */
    suspend fun getWorkDescribe(workID: Int): String {
        val submitRequest = NetworkManager.request(SubmitWorkDescribeRequest(workID), GetWorkDescribeSubmitResponse::class)
        val submitResponse = submitRequest.data
        // Poll the task until a description is available
        while (true) {
            val describeRequest = NetworkManager.request(
                WorkDescribeRequest(workID),
                GetWorkDescribeResponse::class
            )
            val describeResponse = describeRequest.data
            if (describeResponse.describe != null) {
                return describeResponse.describe ?: ""
            }
            delay(1000)
        }
    }

    suspend fun shareWebpageToWeixin(
        title: String,
        desc: String,
        url: String,
        icon: String,
        scene: WXShareScene,
        callback: (Throwable?) -> Unit
    ) {
        val shareIcon = downloadIcon(icon)
        // Only an empty title gets the fixed fallback; a blank but non-empty title is kept.
        val safeTitle = title.ifEmpty { "音画分享" }
        // The resolved form of url is shared, not the raw argument.
        val realUrl = UrlResolver.resolveUrl(url)
        WXApiManager.shareWebpage(WebPageShareData(safeTitle, desc, realUrl, shareIcon, scene)) {
            callback(it)
        }
    }

    fun shareWorkToKs(activity: Activity, fileUri: Uri, callback: (Throwable?) -> Unit) {
        StatUtils.logEvent("share_to_ks")
        KwaiShareHelper.shareVideo(activity, fileUri, callback)
    }

    suspend fun shareWorkToDouyin(
        activity: Activity,
        userId: Int,
        workId: Int,
        fileUri: File,
        isPublished: Boolean = false,
        isOriginSong: Boolean = true,
        callback: (Throwable?) -> Unit
    ) {
        // Logging and sharing wait until the polling in getWorkDescribe returns.
        val generatedDescription = getWorkDescribe(workId)
        // For example, isPublished=false logs publish=No.
        val publishedParam = if (isPublished) "Yes" else "No"
        val originSongParam = if (isOriginSong) "Yes" else "No"
        StatUtils.logEvent("share_to_dy", mapOf(
            "describe" to generatedDescription,
            "publish" to publishedParam,
            "isOrigin" to originSongParam,
        ))
        SocialManager.shareToDouyin(activity, generatedDescription, fileUri, callback)
    }

    suspend fun shareWorkToWeixin(
        userId: Int,
        workId: Int,
        scene: WXShareScene,
        isPublished: Boolean = false,
        isOriginSong: Boolean = true,
        callback: (Throwable?) -> Unit
    ) {
        val publishedParam = if (isPublished) "Yes" else "No"
        val originSongParam = if (isOriginSong) "Yes" else "No"
        StatUtils.logEvent("share_to_wx", mapOf(
            "session" to scene.name,
            "publish" to publishedParam,
            "isOrigin" to originSongParam,
        ))
        // The request's raw JSON root stays available, so the callback below can read its meta
        // object.
        val request = NetworkManager.request(ShareRequest(userId, workId), ShareResponse::class)
        val response = request.data
        val shareIcon = downloadIcon(response.icon)
        val safeTitle = response.title.ifEmpty { "音画分享" }
        val realUrl = UrlResolver.resolveUrl(response.url)
        WXApiManager.shareWebpage(WebPageShareData(safeTitle, response.desc, realUrl, shareIcon, scene)) {
            // Only a non-null share result triggers reading exp and show_popup from meta.
            if (it != null) {
                try {
                    val meta = request.root["meta"]?.jsonObject
                    val name = meta?.get("exp")?.jsonPrimitive?.contentOrNull
                    val rawResp = meta?.get("show_popup")?.jsonPrimitive?.contentOrNull

                    // The action is sent if either field is non-empty; for example, exp="a" with
                    // no show_popup gives {"exp":"a","show_popup":null}.
                    if ((name?.isNotEmpty() == true) || (rawResp?.isNotEmpty() == true)) {
                        val builder = (JsonObject(
                            mapOf(
                                "exp" to JsonPrimitive(name),
                                "show_popup" to JsonPrimitive(rawResp)
                            )
                        )).toString()
                        ScreenRouter.doAction("/main/work/on_experience_change", builder, false, false, true)
                    }
                } catch (e: Throwable) {
                    // Errors here must not keep the callback from running
                }
            }
            // Runs on every branch, and also after the meta handling throws.
            callback(it)
        }
    }
}
