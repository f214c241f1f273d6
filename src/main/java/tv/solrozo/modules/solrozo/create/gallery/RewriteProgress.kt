/*
 * Serializable progress entry whose message is a var, so it can be changed after decoding.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RewriteProgress(
    val delay_ms: Int,
    val type: Int,
    var message: String
) : BaseModel() {
}
