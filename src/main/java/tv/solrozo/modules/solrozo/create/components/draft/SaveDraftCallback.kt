/*
 * Turns a save result into a coroutine resumption: null resumes with Unit, and a Throwable resumes
 * the continuation with that exception.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SaveDraftCallback(
    private val continuation: Continuation<Unit>,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e != null) {
            continuation.resumeWithException(e)
        } else {
            continuation.resume(Unit)
        }
    }
}
