package tv.solrozo.components.network

import com.tencent.cos.xml.model.`object`.PutObjectRequest

/**
 * One file or string to upload, to Qiniu or to COS, under its object key.
 */
abstract class TransferItem {

    /** Set while an upload of this item runs. **/
    var isUploading: Boolean = false

    /** Set to stop a running Qiniu upload at its next chunk. **/
    var isCancelled: Boolean = false

    /**
     * Builds the COS request that puts this item into [bucket].
     */
    abstract fun createRequest(bucket: String): PutObjectRequest

    /**
     * The remote path, which also keys the upload token.
     */
    abstract fun getObjectKey(): String

    /**
     * 2 for a resumable upload, 1 for a plain one.
     */
    abstract fun getType(): Int
}
