/*
 * Uploads a music-video draft's audio track through the shared UploadSession flow. It gives the
 * base class the audio file's path and the draft-audio endpoint from the config. Audio has no
 * compressed copy and no cover. Once the file is uploaded, uploadChunk records the server path on
 * the audio model and reports it to the server with the md5, the duration and the file size.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import app.util2.TryResult
import java.io.File
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

class MVAudioUploadTask(
    sessionId: Int,
    val audio: MVAudio,
    callbacks: ArrayList<((TryResult<*>) -> Unit)?>
) : UploadSession(sessionId, callbacks) {

    /**
     * Wraps one optional callback into the list the primary constructor takes; a null callback
     * gives an empty list.
     */
    constructor(sessionId: Int, audio: MVAudio, callback: ((TryResult<*>) -> Unit)? = null) :
            this(sessionId, audio, ArrayList<((TryResult<*>) -> Unit)?>().apply {
                if (callback != null) add(callback)
            })

    /**
     * Audio has neither a compressed variant nor a cover, so these report null and an empty
     * string.
     */
    override val compressPath: String?
        get() = null
    override val coverPath: String
        get() = ""
    override val filePath: String
        get() = audio.audioSavePath.absolutePath
    override val sourcePath: String
        get() = audio.audioSavePath.absolutePath
    override val uploadUrl: String
        get() = ConfigManager.baseConfig.path.draft_audio

    override suspend fun uploadChunk(
        md5: String,
        uploadPath: String,
        logoPath: String,
        tailMd5: String?,
        compressMd5: String?,
        compressTailMd5: String?
    ): Int? {
        // The path is stored before the request, so the model keeps it even if the request throws.
        audio.uploadPath = uploadPath
        NetworkManager.request(
            PushAudioRequest(
                PushAudioRequestBody(
                    draft_id = draftId,
                    audio_md5 = md5,
                    path = uploadPath,
                    audio_duration = audio.duration / 1000.0,
                    size = File(sourcePath).length()
                )
            ), PushAudioResponse::class
        )
        // The response is not read, and 0 is returned in place of a server id.
        return 0
    }

    override val type: UploadFileType
        get() = UploadFileType.Audio

    /**
     * Takes the server path from the queried upload info instead of from an upload.
     */
    override fun onUploadInfoQueried(info: QueryUploadInfoResponse) {
        audio.uploadPath = info.path
    }

}
