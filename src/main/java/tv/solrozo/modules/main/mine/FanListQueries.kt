/*
 * Serializable BaseModel holding user_id, start and limit, encoded under those exact property
 * names.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FanListQueries(val user_id: Int, val start: Int, val limit: Int) : BaseModel()
