/*
 * Serializable response that holds one page of SubTitleItem entries in list.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SubtitleItemResponse(
    val list: MutableList<SubTitleItem>
) : BaseModel()
