/*
 * Serializable request body carrying one integer, hold_id, as a BaseModel subclass.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FollowRequestQueries(val hold_id: Int) : BaseModel()
