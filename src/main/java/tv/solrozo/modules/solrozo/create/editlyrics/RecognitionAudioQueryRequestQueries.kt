/*
 * Serializable model that holds a single task id string.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecognitionAudioQueryRequestQueries(
    val taskId: String
): BaseModel()
