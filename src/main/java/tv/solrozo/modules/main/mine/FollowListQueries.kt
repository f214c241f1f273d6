/*
 * Serializable BaseModel with user_id, start and limit, the same fields FanListQueries carries.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FollowListQueries(val user_id: Int, val start: Int, val limit: Int) : BaseModel()
