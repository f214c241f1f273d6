/*
 * Serializable pairing of two users with a grade and scheme string.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CPData(val initiator: User, val receiver: User, val grade: Int, val scheme: String) :
  BaseModel() {

}
