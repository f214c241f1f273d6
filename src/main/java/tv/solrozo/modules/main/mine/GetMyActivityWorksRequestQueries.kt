/*
 * Serializable paging queries giving a start and a limit for fetching activity works.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetMyActivityWorksRequestQueries(
    val start: Int,
    val limit: Int
) : BaseModel()
