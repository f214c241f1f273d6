/*
 * Describes an upload of a local file at srcPath to targetPath. The PutObjectRequest gets the file
 * path, not bytes held in memory.
 */
package tv.solrozo.components.network

import com.tencent.cos.xml.model.`object`.PutObjectRequest

class UploadRequest(
    val targetPath: String,
    val srcPath: String,
    var resumable: Boolean = false
) : TransferItem() {

    override fun createRequest(bucket: String): PutObjectRequest {
        return PutObjectRequest(bucket, targetPath, srcPath)
    }

    override fun getObjectKey(): String {
        return targetPath
    }

    fun getSource(): String {
        return srcPath
    }

    override fun getType(): Int {
        // resumable defaults to false, so an item built without it reports type 1.
        return if (resumable) 2 else 1
    }
}
