/*
 * Receives push-service callbacks and forwards each new registration id to JGPushManager.
 */
package tv.solrozo.modules.main.components

import android.content.Context
import cn.jpush.android.service.JPushMessageReceiver

class PushMessageService : JPushMessageReceiver() {

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        // Null or blank ids are not registered.
        if (registrationId.isNullOrBlank() == false) {
            JGPushManager.registerPush(registrationId)
        }
    }

}
