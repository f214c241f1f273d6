/*
 * Turns a raw string callback into one that receives a BaseModel. Non-null input is decoded with
 * jsonFormat. Null input or any decoding error passes null on to the callback.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.decodeFromString
import tv.solrozo.base.BaseModel
import tv.solrozo.base.jsonFormat

class AsyncModelCallback(
    private val callback: ((BaseModel?) -> Unit)
) : (String?) -> Unit {

    override fun invoke(data: String?) {
        val command =
            data?.let {
                try {
                    jsonFormat.decodeFromString<BaseModel?>(it)
                } catch (t: Throwable) {
                    null
                }
            }

        callback.invoke(command)
    }
}
