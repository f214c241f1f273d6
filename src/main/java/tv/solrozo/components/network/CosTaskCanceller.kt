/*
 * Cancels the wrapped COS upload task when invoked, ignoring the cause and any error that
 * cancelling throws.
 */
package tv.solrozo.components.network

import com.tencent.cos.xml.transfer.COSXMLUploadTask

private class CosTaskCanceller(private val task: COSXMLUploadTask) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        try {
            task.cancel()
        } catch (_: Throwable) {
        }
    }
}
