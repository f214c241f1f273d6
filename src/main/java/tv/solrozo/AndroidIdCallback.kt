/*
 * Hands the conversion SDK the device Android ID, read through Device using the application
 * instance.
 */
package tv.solrozo

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.utils.Device

class AndroidIdCallback : CustomAndroidIDCallback {
    override fun get(): String {
        return Device.getAndroidId(BaseApplication.instance)
    }
}
