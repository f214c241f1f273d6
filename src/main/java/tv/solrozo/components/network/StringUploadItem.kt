/*
 * Describes an upload whose body is an in-memory string, stored at targetPath in the given bucket.
 */
package tv.solrozo.components.network

import com.tencent.cos.xml.model.`object`.PutObjectRequest

class StringUploadItem(
    val targetPath: String,
    val srcString: String,
    var resumable: Boolean
) : TransferItem() {

    override fun createRequest(bucket: String): PutObjectRequest {
        // Kotlin's toByteArray encodes as UTF-8, so the object holds the string's UTF-8 bytes.
        return PutObjectRequest(bucket, targetPath, srcString.toByteArray())
    }

    override fun getObjectKey(): String {
        return targetPath
    }

    fun getContent(): String {
        return srcString
    }

    override fun getType(): Int {
        return if (resumable) 2 else 1
    }
}
