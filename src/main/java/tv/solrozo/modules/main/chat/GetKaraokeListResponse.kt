package tv.solrozo.modules.main.chat

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * The followed users shown in the KTV friends strip.
 */
@Serializable
class GetKaraokeListResponse(
    val list: List<GetKaraokeListResponseItem>,
) : BaseModel()
