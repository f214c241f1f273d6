/*
 * Decodes a video search page whose entries become playable works and whose seq feeds the next
 * request.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.main.components.work.GetWorkInfoResponse

@Serializable
class VideoSearchResponse(
    val list: List<GetWorkInfoResponse>,
    val seq: String? = null,
) : BaseModel()
