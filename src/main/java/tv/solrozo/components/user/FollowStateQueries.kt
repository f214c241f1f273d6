/*
 * Serializable query body carrying a single integer id, as a BaseModel subclass.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FollowStateQueries(val id: Int) : BaseModel()
