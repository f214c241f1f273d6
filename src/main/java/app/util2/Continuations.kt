/*
 * Resumes the continuation with the TryResult's value, or with the error that getOrThrow throws.
 */
package app.util2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun <T> Continuation<T>.resumeWithResult(result: TryResult<T>) {
    try {
        resume(result.getOrThrow())
    } catch (e: Throwable) {
        resumeWithException(e)
    }
}
