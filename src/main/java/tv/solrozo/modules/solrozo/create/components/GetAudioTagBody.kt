/*
 * Serializable body carrying lyrics text as its only field, keyed "lyrics".
 */
package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetAudioTagBody(val lyrics: String) : BaseModel()
