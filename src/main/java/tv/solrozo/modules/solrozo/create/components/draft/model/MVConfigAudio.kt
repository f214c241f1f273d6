/*
 * Serializable settings for one draft audio track, where pitch, volume and import type default
 * when absent. Both computed properties map a remote path to a local File by MD5-hashing it for
 * MVAudio.audioFile.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import java.io.File
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.libraries.utils.MD5Utils

@Serializable
class MVConfigAudio(
    val audio_path: String,
    val check_all: Boolean,
    val duration: Int,
    val start: Int,
    val end: Int,
    val tag: List<String>,
    val lyrics: String,
    val lyrics_type: String,
    val cover: String,
    val artist: String,
    val song_name: String,
    val pitch: Int = 0,
    val volume: Double = 1.0,
    val import_type: Int = 1,
    val lyrics_hash: String? = null,
    val online_data: MVConfigAudioOnlineData? = null,
    val modify: Boolean? = false
) : BaseModel() {
    val accompanyLocalPath: File
        get() {
            // Recomputed on each access; with no online_data or accompaniment_path, an empty
            // string is hashed, so a File is still returned.
            val fileName = MD5Utils.stringMd5(
                this.online_data?.accompaniment_path ?: ""
            )
            return MVAudio.audioFile(fileName, "0")
        }

    val audioLocalPath: File
        get() {
            val fileName = MD5Utils.stringMd5(this.audio_path)
            return MVAudio.audioFile(fileName, "")
        }
}
