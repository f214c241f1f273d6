/*
 * Serializable voice list response; list falls back to null when the field is absent.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VoiceResp(val list: List<VoiceItem>? = null) : BaseModel()
