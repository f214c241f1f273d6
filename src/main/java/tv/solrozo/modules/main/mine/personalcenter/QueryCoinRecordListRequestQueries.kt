/*
 * Holds the page number and page size, defaulting to 20, for coin record queries.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class QueryCoinRecordListRequestQueries(
    val page : Int,
    //page size
    val pageSize : Int = 20
) : BaseModel()
