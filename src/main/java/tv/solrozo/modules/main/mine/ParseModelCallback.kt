package tv.solrozo.modules.main.mine

import b7.a_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import tv.solrozo.base.BaseModel
import tv.solrozo.base.createJson
import tv.solrozo.base.screen.BooleanActionResult

/**
 * Parses the response into a model and resumes the continuation with it,
 * or with null when the response is missing or cannot be parsed.
 */
class ParseModelCallback(
    private val continuation: Continuation<BaseModel?>
) : (String?) -> Unit {
    override fun invoke(userString: String?) {
        // A null response skips parsing and resumes with null.
        val userModel = userString?.let {
            // Decode failures are caught and turned into null, so the continuation always resumes
            // exactly once.
            runCatching {
                createJson().decodeFromString(a_2.t(BooleanActionResult.serializer()), it) as BaseModel?
            }.getOrNull()
        }
        continuation.resume(userModel)
    }
}
