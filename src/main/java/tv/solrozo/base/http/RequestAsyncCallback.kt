package tv.solrozo.base.http

import app.util2.TryResult
import tv.solrozo.base.BusinessException
import tv.solrozo.base.DefaultBusinessException

/**
 * A NetworkManager.request callback split into success (the decoded data) and failure (the error
 * as a BusinessException; other errors become DefaultBusinessException).
 */
abstract class RequestAsyncCallback<T> : (TryResult<ApiResponse<T>>) -> Unit {

    abstract fun onSuccess(value: T)

    abstract fun onFail(businessException: BusinessException)

    override fun invoke(result: TryResult<ApiResponse<T>>) {
        val response = result.getOrNull()
        if (response != null) {
            onSuccess(response.data)
        } else {
            onFail(result.exceptionOrNull() as? BusinessException ?: DefaultBusinessException())
        }
    }
}
