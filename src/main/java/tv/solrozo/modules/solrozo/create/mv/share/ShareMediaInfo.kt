package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri

/**
 * Plain holder with no checks; extra stays null unless the caller supplies it.
 */
class ShareMediaInfo(
    val uri: Uri, // 作品地址
    val url: String, // 作品视频地址
    val duration: Double, // 作品时长
    val width: Int, // 作品画面宽
    val height: Int, // 作品画面高
    val size: Long, // 作品大小
    val workPath: String,
    val workMd5: String,
    val extra: String? = null // 额外字段
)
