/*
 * Serializable query parameters for logging out, carrying only the udid.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class LogoutRequestQueries(val udid: String) : BaseModel()
