/*
 * Base for a resource a draft uploads. Subclasses supply the type, md5 and paths, handle the
 * server's QueryUploadInfoResponse and perform the upload itself.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import java.io.File
import kotlinx.serialization.json.JsonElement

abstract class DraftResourceItem(
    val value: Int,
    @JvmField val callbacks: ArrayList<(Long?, File?) -> Unit>,
) {
    abstract val type: UploadFileType
    abstract val uploadUrl: String
    abstract val filePath: String
    abstract val md5: String
    abstract val fileName: String
    abstract fun onQueryResult(response: QueryUploadInfoResponse)
    abstract suspend fun upload(
        uploadUrl: String,
        filePath: String,
        fileName: String,
    ): JsonElement
}
