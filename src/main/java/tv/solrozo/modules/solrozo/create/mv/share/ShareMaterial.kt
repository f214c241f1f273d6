/*
 * Immutable holder for one media item's uri, url, duration, pixel size, file size, work path and
 * MD5 value; coverPath defaults to null.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri

class ShareMaterial(
    val uri: Uri,
    val url:String,
    val duration: Double,
    val width: Int,
    val height: Int,
    val fileSize:Long,
    val workPath:String,
    val workMd5:String,
    val coverPath: String? = null

) {

}
