package tv.solrozo.modules.main.mine

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import tv.solrozo.base.BaseModel
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.BooleanActionResult
import kotlinx.serialization.builtins.nullable

/**
 * Parses the response into a model and resumes the continuation with it,
 * or with null when the response is missing or cannot be parsed.
 */
class ParseModelCallback(
    private val continuation: Continuation<BaseModel?>
) : (String?) -> Unit {
    override fun invoke(response: String?) {
        // A null response skips parsing and resumes with null.
        val result = response?.let {
            // Decode failures are caught and turned into null, so the continuation always resumes
            // exactly once.
            runCatching {
                jsonFormat.decodeFromString(BooleanActionResult.serializer().nullable, it) as BaseModel?
            }.getOrNull()
        }
        continuation.resume(result)
    }
}
