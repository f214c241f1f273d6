package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * One page of a work list: page counts from 1, limit is the page size.
 */
@Serializable
class GetWorkRequestQueries(
    val page: Int,
    val limit: Int,
) : BaseModel()
