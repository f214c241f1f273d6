package tv.solrozo

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's last-resort channel reader: the channel an app store build writes into the manifest's
 * UMENG_CHANNEL meta-data, or null when there is none.
 */
object ChannelUtils {
  fun getChannel(context: Context): String? {
    return try {
      val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
      info.metaData?.get("UMENG_CHANNEL")?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
      null
    }
  }
}
