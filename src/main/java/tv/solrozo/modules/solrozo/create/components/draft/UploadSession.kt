package tv.solrozo.modules.solrozo.create.components.draft

import app.util2.TryResult

/**
 * retryCount is fixed per session, and every callback in the list receives the upload's result.
 */
abstract class UploadSession(val retryCount: Int, val callbacks: ArrayList<((TryResult<*>) -> Unit)?>) {
    abstract val type: UploadFileType
    abstract val md5: String?
    abstract val fileName: String
    abstract val filePath: String
    abstract val mimeType: String
    abstract val uploadUrl: String
    abstract suspend fun uploadChunk(key: String, path: String, logoPath: String, photoPath: String, url: String, mimeType: String): Boolean
    abstract fun onUploadInfoQueried(response: QueryUploadInfoResponse)
}
