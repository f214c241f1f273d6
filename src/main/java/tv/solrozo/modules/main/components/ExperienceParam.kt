/*
 * Serializable model with two nullable strings: exp and show_popup.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ExperienceParam(val exp: String?, val show_popup: String?) : BaseModel()
