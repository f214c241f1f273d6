/*
 * Serializable audio effect entry: a name plus its parameters as an ordered list of strings.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigAudioEffect(val name: String, val params: List<String>) : BaseModel()
