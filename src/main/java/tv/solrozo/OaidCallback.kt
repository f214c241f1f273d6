/*
 * Hands the conversion SDK the device OAID, read through Device using the application instance.
 */
package tv.solrozo

import com.bytedance.ads.convert.depend.CustomOaidCallback
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.utils.Device

class OaidCallback : CustomOaidCallback {
    override fun get(): String {
        return Device.getOaid(BaseApplication.instance)
    }
}
