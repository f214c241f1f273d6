/*
 * Uploads a user photo or video of a draft through the shared UploadSession flow. It uploads the
 * compressed copy when one exists and picks the endpoint from the file's type. It then registers
 * the file as a scene on the server, with its md5s, size, dimensions and scene origin. The
 * uploaded and logo paths are written back to the file model, and the server's scene id is
 * returned.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import app.util2.TryResult
import java.io.File
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile
import tv.solrozo.modules.solrozo.create.components.draft.model.UserFileType

class MVUserFileUploadTask(
    sessionId: Int,
    val file: MVUserFile,
    callbacks: ArrayList<((TryResult<*>) -> Unit)?>
) : UploadSession(sessionId, callbacks) {

    constructor(sessionId: Int, file: MVUserFile, callback: ((TryResult<*>) -> Unit)? = null) :
            this(sessionId, file, ArrayList<((TryResult<*>) -> Unit)?>().apply {
                if (callback != null) add(callback)
            })

    override val compressPath: String?
        get() = file.file.compressPath
    override val coverPath: String
        get() = file.file.logoPath
    override val filePath: String
        get() = file.file.path
    /**
     * A non-empty compressPath takes priority; a null or empty one falls back to the original
     * path.
     */
    override val sourcePath: String
        get() = if (!file.file.compressPath.isNullOrEmpty()) file.file.compressPath ?: "" else file.file.path
    /**
     * Photos and videos use different endpoints; any other type throws BusinessException, so it
     * cannot be uploaded.
     */
    override val uploadUrl: String
        get() = when (file.data.type) {
            UserFileType.PHOTO.value -> ConfigManager.baseConfig.path.user_images
            UserFileType.VIDEO.value -> ConfigManager.baseConfig.path.scene_path_hd
            else -> throw BusinessException()
        }

    override suspend fun uploadChunk(
        md5: String,
        uploadPath: String,
        logoPath: String,
        tailMd5: String?,
        compressMd5: String?,
        compressTailMd5: String?
    ): Int? {
        // Both paths are stored on the model before the request is sent.
        file.file.uploadPath = uploadPath
        file.file.uploadLogoPath = logoPath
        // Every non-video type is sent as Photo. Source is Local with a null scene_id when there
        // is no scene, otherwise Online. The size is that of sourcePath, so it is the compressed
        // copy's size when one exists.
        val body = PushSceneRequestBody(
            draft_id = draftId,
            type = (if (file.data.type == UserFileType.VIDEO.value) SceneType.Video else SceneType.Photo).value,
            source = (if (file.data.scene == null) SceneSource.Local else SceneSource.Online).value,
            scene_id = file.data.scene?.id,
            photo_md5 = md5,
            width = file.data.width,
            height = file.data.height,
            duration = file.data.duration,
            path = uploadPath,
            logo_path = logoPath,
            size = File(sourcePath).length(),
            hd = true,
            tail_md5 = tailMd5,
            compress_md5 = compressMd5,
            compress_tail_md5 = compressTailMd5
        )
        val response = NetworkManager.request(
            PushSceneRequest(body), PushSceneResponse::class
        )
        // The server-assigned scene id is taken from the response data cast to PushSceneResponse.
        return (response.data as PushSceneResponse).id
    }

    override val type: UploadFileType
        get() = UploadFileType.Scene

    /**
     * photo_path fills the upload path for videos as well as photos.
     */
    override fun onUploadInfoQueried(info: QueryUploadInfoResponse) {
        file.file.uploadPath = info.photo_path
        file.file.uploadLogoPath = info.logo_path
    }

}
