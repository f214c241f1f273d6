/*
 * Serializable body carrying a single user_id whose relation is being queried.
 */
package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetBlackListRelationRequestBody(val user_id: Int) : BaseModel()
