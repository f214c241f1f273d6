/*
 * Turns a transfer's completion into a suspended coroutine's result: success resumes it with Unit,
 * and failure makes the waiting call throw the reported error.
 */
package tv.solrozo.components.network

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationListener(private val continuation: CancellableContinuation<Unit>) :
    TransferCallback {

    override fun onSuccess(item: TransferItem) {
        continuation.resume(Unit)
    }

    override fun onFailure(item: TransferItem, e: Throwable) {
        continuation.resumeWithException(e)
    }
}
