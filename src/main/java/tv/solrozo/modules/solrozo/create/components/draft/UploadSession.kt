package tv.solrozo.modules.solrozo.create.components.draft

/**
 * retryCount is fixed per session, and every callback in the list receives the upload's result.
 */
abstract class UploadSession(val retryCount: Int, val callbacks: ArrayList<(BaseResult) -> Unit>) {
    abstract fun getType(): UploadFileType
    abstract fun getMd5(): String
    abstract fun getFileName(): String
    abstract fun getFilePath(): String
    abstract fun getMimeType(): String
    abstract fun getUploadUrl(): String
    abstract suspend fun uploadChunk(key: String, path: String, logoPath: String, photoPath: String, url: String, mimeType: String): Boolean
    abstract fun onUploadInfoQueried(response: QueryUploadInfoResponse)
}
