package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Body of the single-line autofill (PreviewUtils.autoFillSegment): the lyrics, the milliseconds to fill,
 * the scene ids already placed, the shape index and the library to search.
 */
@Serializable
class AutoFillRequestBody(
    val lyrics: String,
    val min_time: Int,
    val except_list: List<Int>,
    val shape: Int,
    val search_library: Int?
): BaseModel()
