/*
 * Bridges a completion callback to a coroutine: a null throwable resumes the continuation
 * normally, and any other value resumes it with that exception.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SaveDraftCallback(private val continuation: Continuation<Unit>) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        if (throwable != null)
            continuation.resumeWithException(throwable)
        else
            continuation.resume(Unit)
    }
}
