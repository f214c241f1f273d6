/*
 * Serializable request for a page of subtitle items starting at start, with limit defaulting to
 * 20.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SubtitleItemRequestBody(
    val type: Int, val title: String, val shape: Int, val start: Int,
    val limit: Int = 20
) : BaseModel()
