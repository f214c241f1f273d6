/*
 * Initializes CosManager with the application and fixed credentials, retrying once if the first
 * call throws; a second failure is only printed, so app startup continues.
 */
package tv.solrozo.components.network

import android.app.Application
import tv.solrozo.base.http.CosManager

object CosInitializer {
    fun init(application: Application) {
        try {
            CosManager.init(application, "YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY")
        } catch (error: Throwable) {
            // 初始化失败时重试一次
            try {
                CosManager.init(application, "YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY")
            } catch (error: Throwable) {
                error.printStackTrace()
            }

        }
    }
}
