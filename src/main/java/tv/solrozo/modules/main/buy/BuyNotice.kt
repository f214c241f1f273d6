/*
 * Serializable model pairing a title with a list of content strings.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class BuyNotice(val title: String, val content: List<String>): BaseModel()
