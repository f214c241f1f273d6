/*
 * Serializable paging request; page and pageSize are sent as given, with no range checks.
 */
package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetBlackListRequestBody(val page: Int, val pageSize: Int) : BaseModel()
