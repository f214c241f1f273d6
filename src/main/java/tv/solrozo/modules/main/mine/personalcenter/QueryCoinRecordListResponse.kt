/*
 * Wraps the MyCoinRecordModel entries returned by a coin record list query.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class QueryCoinRecordListResponse(
    val value: List<MyCoinRecordModel>,
) : BaseModel()
