package tv.solrozo.components.work

import android.net.Uri
import java.io.File

/**
 * 保存结果：本地文件 `localFile` 及其在系统相册中的 Uri `albumUri`。
 */
class WorkSaveResult(val localFile: File, val albumUri: Uri)
