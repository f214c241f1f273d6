/*
 * Serializable model wrapping one required integer, position, encoded under that key.
 */
package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class QueryPhoneRequestQueries(val position: Int) : BaseModel()
