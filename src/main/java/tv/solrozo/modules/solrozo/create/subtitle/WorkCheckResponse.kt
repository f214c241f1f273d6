/*
 * Serializable work check result, holding flags that disable title and lyric templates plus a
 * title and a shape.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WorkCheckResponse(
    val disabled_title_template: Boolean,
    val disabled_lyric_template: Boolean,
    val title: String,
    val shape: Int
): BaseModel() {
}
