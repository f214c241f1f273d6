package tv.solrozo.modules.solrozo.create.components.draft

import app.util2.TryResult

/**
 * draftId is fixed per session, and every callback in the list receives the upload's result.
 */
abstract class UploadSession(val draftId: Int, val callbacks: ArrayList<((TryResult<*>) -> Unit)?>) {
    abstract val type: UploadFileType
    abstract val compressPath: String?
    abstract val coverPath: String
    abstract val filePath: String
    abstract val sourcePath: String
    abstract val uploadUrl: String
    abstract suspend fun uploadChunk(md5: String, uploadPath: String, logoPath: String, tailMd5: String?, compressMd5: String?, compressTailMd5: String?): Int?
    abstract fun onUploadInfoQueried(response: QueryUploadInfoResponse)
}
