/*
 * Holds a recording's url, path, volume ratio, accompaniment and voice volumes, and voice
 * alignment as read-only values.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * kotlinx.serialization builds this class's serializer from its constructor properties.
 */
@Serializable
class MVRecordingProcessData(
    val url: String,
    val path: String,
    val volumeRatio: Double,
    val accompanimentVolume: Int,
    val voiceVolume: Int,
    val voiceAlign: Int
): BaseModel()
