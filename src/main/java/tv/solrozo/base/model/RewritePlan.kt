/*
 * Serializable plan whose name is required; subtitle, a body property with a default, is optional.
 */
package tv.solrozo.base.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RewritePlan(
    val default_singer_id: String? = null,
    val lyrics: List<RewriteLyricItem>? = null,
    var name: String
) : BaseModel() {
    var subtitle: String? = null
}
