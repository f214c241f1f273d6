/*
 * Serializable model that pairs a button's display text with a scheme string.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserWorkOperationButton(val text: String, val scheme: String) : BaseModel() {
}
