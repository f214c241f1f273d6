/*
 * Serializable request body that names a user by id and the page of activity coin records to
 * fetch.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityCoinRecordRequestBody(
    val user_id: Int,
    val page: Int
) : BaseModel()
