package tv.solrozo.libraries.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings

/**
 * What the app reports about the device: model, system version, ids (the OAID, once read, is
 * kept in preferences).
 */
object Device {

    private const val PREFS = "device"

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * The OAID when known, otherwise the Android id.
     */
    @JvmStatic
    fun getDeviceId(context: Context): String = getOaid(context).ifEmpty { getAndroidId(context) }

    @JvmStatic
    fun getOaid(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("oaid", "") ?: ""

    @JvmStatic
    fun setOaid(context: Context, oaid: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("oaid", oaid ?: "").apply()
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
