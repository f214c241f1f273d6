/*
 * Serializable paging parameters: a start position and a limit that defaults to 20.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PageQuery constructor(
    val start: Int,
    val limit: Int = 20,
) : BaseModel()
