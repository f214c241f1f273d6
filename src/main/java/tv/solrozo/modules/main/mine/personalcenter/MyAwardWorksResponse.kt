/*
 * Serializable response whose value field holds the list of award-work items.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MyAwardWorksResponse(
    val value : List<MyAwardWorksResponseItem>
) : BaseModel()
