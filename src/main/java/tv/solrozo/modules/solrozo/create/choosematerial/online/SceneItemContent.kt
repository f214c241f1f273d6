/*
 * Describes one online scene material parsed from JSON with snake_case keys, resolves where its
 * compressed copy lives in local storage, and converts it into crop-screen arguments or draft
 * scene info.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import app.storage2.StorageDirs
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.components.user.User
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialSceneInfo
import tv.solrozo.modules.solrozo.create.crop.CropVideoArgumentsScene
import java.io.File

/**
 * Only isFace, faceType, start and end have defaults, so only those keys may be missing from the
 * input; every other field is required.
 */
@Serializable
class SceneItemContent(
    @SerialName("id")
    val sceneId: Int,
    @SerialName("user_id")
    val userId: Int,
    val duration: Double,
    val width: Int,
    val height: Int,
    val shape: Int,
    val path: String,
    val md5: String,//文件md5
    val size: Int,//文件大小
    @SerialName("compress_path")
    val compressPath: String,
    @SerialName("compress_md5")
    val compressMd5: String,
    @SerialName("compress_size")
    val compressSize: Int,
    @SerialName("logo_path")
    val logoPath: String,
    @SerialName("logo_url")
    val logoUrl: String,
    @SerialName("cdn_play_url")
    val cdnPlayUrl: String,
    @SerialName("original_play_url")
    val originalPlayUrl: String,
    @SerialName("use_amount")
    val useAmount: Int,
    val collected: Boolean,
    @SerialName("is_face")
    val isFace: Boolean = false,
    @SerialName("face_type")
    val faceType: Int = -1,
    val start: Int = 0,
    val end: Int = 0,
) {
    /**
     * Resolved again on each read through the StorageDirs singleton using compressPath; nothing is
     * cached.
     */
    val compressFile: File
        get() = StorageDirs.instance.getCdnFile(compressPath)

    /**
     * Passes only sceneId and the collected flag, plus the user supplied by the caller.
     */
    fun toCropArguments(user: User): CropVideoArgumentsScene {
        return CropVideoArgumentsScene(sceneId,collected,user)
    }

    /**
     * Carries the original path and md5 with compressPath; compressMd5 and the sizes are dropped.
     */
    fun toMaterialSceneInfo(): MaterialSceneInfo {
        return MaterialSceneInfo(sceneId, logoPath, path, compressPath, md5, userId)
    }

}
