/*
 * Serializable response carrying a list of call words or an error message.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RewriteTipResponse(
    val call_words: List<String>? = null,
    val err_msg: String? = null
) : BaseModel()
