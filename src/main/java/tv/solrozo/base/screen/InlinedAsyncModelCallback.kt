/*
 * Resumes a suspended coroutine with the BaseModel decoded from a string, or with null for null
 * input or a decoding error. A continuation may be resumed only once, so this callback should fire
 * once.
 */
package tv.solrozo.base.screen

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.serialization.decodeFromString
import tv.solrozo.base.BaseModel
import tv.solrozo.base.jsonFormat

class InlinedAsyncModelCallback(
    private val continuation: Continuation<BaseModel?>
) : (String?) -> Unit {

    override fun invoke(data: String?) {
        val model =
            data?.let {
                try {
                    jsonFormat.decodeFromString<BaseModel?>(it)
                } catch (t: Throwable) {
                    null
                }
            }

        continuation.resume(model)
    }

}
