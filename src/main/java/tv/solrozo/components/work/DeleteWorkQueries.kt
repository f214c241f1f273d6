/*
 * Holds an integer id and integer type, encoded through kotlinx serialization.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DeleteWorkQueries(val id: Int, val type: Int) : BaseModel()
