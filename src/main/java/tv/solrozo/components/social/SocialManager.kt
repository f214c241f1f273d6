package tv.solrozo.components.social

import android.app.Activity
import java.io.File

/**
 * Entry point of the third-party share platforms other than WeChat (Douyin).
 */
object SocialManager {

    /**
     * Registers the Douyin client key; called once at start-up.
     */
    fun init() {
        DouyinShareHelper.registerAccessToken()
    }

    fun shareToDouyin(activity: Activity, description: String, file: File, callback: (Throwable?) -> Unit) {
        DouyinShareHelper.shareVideo(activity, description, file, callback)
    }
}
