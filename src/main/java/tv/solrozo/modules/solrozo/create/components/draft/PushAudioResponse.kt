/*
 * Serializable response type that declares no properties of its own.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PushAudioResponse : BaseModel()
