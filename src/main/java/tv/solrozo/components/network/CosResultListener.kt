/*
 * Adapts the COS result callbacks to a TransferCallback, reporting success or failure for the item
 * that was given when the adapter was built.
 */
package tv.solrozo.components.network

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import tv.solrozo.base.DefaultBusinessException

class CosResultListener(private val listener: TransferCallback?, private val item: TransferItem) :
    CosXmlResultListener {
    override fun onFail(
        request: CosXmlRequest,
        exception: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {

        // The client exception is chosen first, then the service exception; if both are null, a
        // DefaultBusinessException is passed so onFailure never receives null.
        listener?.onFailure(item, exception ?: serviceException ?: DefaultBusinessException())
    }

    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
        listener?.onSuccess(item)
    }
}
