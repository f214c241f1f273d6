/*
 * Describes one local file to upload to a full COS object key, supplying the PutObjectRequest and
 * the type code that UploadTask consumers read.
 */
package tv.solrozo.components.network

import com.tencent.cos.xml.model.`object`.PutObjectRequest

class FileUploadItem(
    private val targetPath: String,       // COS 对象完整路径
    private val srcPath: String,          // 需要上传的文件路径
    var resumable: Boolean = false        // 是否是断点续传(大文件上传),默认是普通上传(小文件上传)
) : UploadTask() {
    override fun buildPutRequest(bucket: String) =
        PutObjectRequest(bucket, targetPath, srcPath)

    override fun getObjectKey(): String = targetPath

    fun getSrcPath(): String = srcPath

    /**
     * Resumable uploads report 2 and plain uploads report 1; since resumable is mutable, the type
     * follows its current value.
     */
    override fun getType(): Int = if (resumable) {
        2
    } else {
        1
    }
}
