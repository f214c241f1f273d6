/*
 * Keeps one MyWorkCache per work id in a process-wide map, and turns a bitmap into an uploaded
 * logo for a work. saveCover writes the bitmap to a temporary JPEG at quality 90 and names the
 * remote copy after a truncated MD5 of that file. It then uploads the file and registers the
 * remote path as the work's logo.
 */
package tv.solrozo.components.work

import tv.solrozo.base.FileNameBuilder

import android.graphics.Bitmap
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Deferred
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.libraries.utils.MD5Utils

object MyWorkManager {
    private val caches = hashMapOf<Int, MyWorkCache>()
    private val pendingUploads = hashMapOf<String, Deferred<Unit>>()

    fun getCache(workId: Int): MyWorkCache {
        val cache = caches[workId]
        // Caches are created lazily on first access, whereas calling createCache directly replaces
        // any cache already held for that id.
        return cache ?: createCache(workId)
    }

    fun createCache(workId: Int): MyWorkCache {
        val nCache = MyWorkCache()
        caches[workId] = nCache
        return nCache
    }

    /**
     * 将封面保存为本地 jpg，上传后设置为作品 logo，返回远程路径
     */
    suspend fun saveCover(workId: Int, bitmap: Bitmap): String {
        // A random file name keeps concurrent saves from writing to the same temporary file.
        val file = File(
                FileNameBuilder.tempDir,
                "${UUID.randomUUID()}.jpg"
        )
        ImageUtils.saveBitmapSuspend(bitmap, file, 90, Bitmap.CompressFormat.JPEG)

        // The remote name depends on the file's bytes, so identical JPEG output gives the same
        // remote path.
        val md5Str = MD5Utils.getTruncateMD5StringSuspend(file)
        val remoteFile = FileNameBuilder.buildPath(
                ConfigManager.baseConfig.path.logo_path,
                md5Str,
                extension = "jpg"
        )

        UploadManager.uploadQiniu(UploadRequest(
                targetPath = remoteFile,
                srcPath = file.absolutePath
        ))

        // This is sent only after the upload call returns, so the logo is registered with the path
        // the file was uploaded to.
        NetworkManager.request(SetLogoRequest(
                id = workId,
                logoPath = remoteFile
        ), EmptyModel::class)

        return remoteFile
    }
}
