/*
 * Serializable response with a list of ActivityWorkModel entries and a count that nothing here
 * ties to the list size.
 */
package tv.solrozo.modules.main.mine.selectwork

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityWorksListResponse(
    val list: List<ActivityWorkModel>,
    val count: Int,
) : BaseModel()
