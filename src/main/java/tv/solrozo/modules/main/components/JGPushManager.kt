/*
 * Sets up the JPush SDK and registers the device's push id with the backend. initPush initializes
 * the SDK and subscribes this object to the default EventBus. On OPPO devices running Android O or
 * later, it also creates a notification channel. registerPush saves the given id, or reuses the
 * cached one, and posts it to the server while ignoring the response. The login and logout
 * handlers call registerPush again with the cached id.
 */
package tv.solrozo.modules.main.components

import tv.solrozo.base.CacheWriter
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import tv.solrozo.components.account.LoginEvent
import tv.solrozo.components.account.LogoutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager

object JGPushManager {

    fun registerPush(pushId: String? = null) {
        // When there is no argument and nothing is cached, the function returns before saving or
        // sending anything.
        val cid = pushId ?: CacheWriter.load(JGPushData::class)?.cid ?: return
        CacheWriter.save(JGPushData(cid))
        NetworkManager.request(
            RegisterJGPushRequest(
                RegisterJGPushRequestBody(
                    cid
                )
            ),
            EmptyModel::class
        ) {
            // do nothing
        }
    }

    fun setCollectionAuth(application: Application, enable: Boolean) {
        JCollectionAuth.setAuth(application, enable)
    }

    fun initPush(context: Context) {
        JPushInterface.setDebugMode(false)
        JCollectionAuth.setAuth(context, true)
        JPushInterface.init(context)
        EventBus.getDefault().register(this)
        // Notification channels exist only from Android O, which the @RequiresApi on the helper
        // requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.MANUFACTURER.contains("OPPO", ignoreCase = true)) {
            createNotificationChannels(context)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels(context: Context) {
        val channel = NotificationChannel("msg_inter", "音画通知", NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "能及时收到其他用户给您的作品的点赞评论"
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLogin(event: LoginEvent) {
        registerPush()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLogout(event: LogoutEvent) {
        registerPush()
    }
}
