/*
 * Serializable audio file reference holding a path and a volume ratio stored under the key
 * volume_ratio.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.storage2.StorageDirs
import java.io.File

@Serializable
class MVConfigRecordingAudioFile(
    var path: String,
    @SerialName("volume_ratio") val volumeRatio: Double
) {
    /**
     * Recomputed by the getter on each read and never serialized.
     */
    val localPath: File
        get() = StorageDirs.instance.getCdnFile(path)
}
