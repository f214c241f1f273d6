/*
 * Decodes a song_tag string list; without that key, decoding fails.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetAudioTagResponse(val song_tag: List<String>): BaseModel()
