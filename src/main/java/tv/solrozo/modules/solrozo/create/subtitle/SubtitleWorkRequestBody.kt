/*
 * Serializable BaseModel of start and limit, where limit defaults to 20 if the caller omits it.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SubtitleWorkRequestBody(
    val start: Int,
    val limit: Int = 20
) : BaseModel()
