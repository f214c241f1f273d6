/*
 * Uploads a draft's media file and optional cover, then passes the resulting keys and hashes to
 * the session. upload first asks the server whether a file with the same truncated MD5 is already
 * known. If it is, the session receives that info and nothing is uploaded. Otherwise the source
 * file and then the cover go through UploadManager, and session.uploadChunk is called once.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import java.io.File
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.base.FileNameBuilder

object DraftResourceUploader {

    suspend fun queryInfo(
        type: UploadFileType,
        md5: String
    ): QueryUploadInfoResponse? {
        return try {
            NetworkManager
                .request(QueryFileRequest(type, md5), QueryUploadInfoResponse::class)
                .data
        } catch (e: Throwable) {
            // Any failure, including a network error, yields null. upload treats null as not yet
            // uploaded and goes on to upload the file.
            null
        }
    }

    suspend fun upload(
        session: UploadSession
    ) {
        val md5 = MD5Utils.getTruncateMD5StringSuspend(File(session.filePath))
        val info = queryInfo(session.type, md5)
        if (info != null) {
            session.onUploadInfoQueried(info)
            return
        }
        // The dedupe hash comes from filePath, while the extension and the uploaded bytes come
        // from sourcePath.
        val fileExtension = File(session.sourcePath).extension
        // The timestamp suffix keeps names distinct when the same content is uploaded more than
        // once. For example, hash abc at time 123 with extension mp4 gives the name abc_123 with
        // that extension under uploadUrl.
        val fileUrl = FileNameBuilder.buildPath(session.uploadUrl, md5 + "_" + System.currentTimeMillis(), fileExtension)
        UploadManager.uploadQiniu(UploadRequest(fileUrl, session.sourcePath))
        var fileTailMD5: String? = null
        var fileMD5Head: String? = null
        var fileMD5Tail: String? = null
        // Only MVUserFileUploadTask sessions get the tail hash. Every other session passes null
        // for all three extra hashes.
        if (session is MVUserFileUploadTask) {
            fileTailMD5 = MD5Utils.getTruncateEndMD5StringSuspend(File(session.filePath))
            // Head and tail hashes of the file at session.compressPath are taken only when that
            // value is non-blank; otherwise both stay null.
            session.compressPath?.takeIf { it.isNotBlank() }?.let {
                fileMD5Head = MD5Utils.getTruncateMD5StringSuspend(File(it))
                fileMD5Tail = MD5Utils.getTruncateEndMD5StringSuspend(File(it))
            }
        }
        // An empty coverPath means no cover, so an empty string is passed instead of a cover key.
        if (session.coverPath.isNotEmpty()) {
            val coverExtension = File(session.coverPath).extension
            val coverMd5 = MD5Utils.getTruncateMD5StringSuspend(File(session.coverPath))
            val fileName = FileNameBuilder.buildPath(
                ConfigManager.baseConfig.path.logo_path,
                coverMd5,
                coverExtension
            )
            UploadManager.uploadQiniu(UploadRequest(fileName, session.coverPath))
            session.uploadChunk(md5, fileUrl, fileName, fileTailMD5, fileMD5Head, fileMD5Tail)
        } else {
            session.uploadChunk(md5, fileUrl, "", fileTailMD5, fileMD5Head, fileMD5Tail)
        }
    }
}
