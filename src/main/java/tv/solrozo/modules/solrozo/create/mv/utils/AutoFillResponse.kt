package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigFileOptionsInfo
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigSceneInfo
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigSegment
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigSegmentFile
import tv.solrozo.modules.solrozo.create.components.draft.model.UserFileType

/**
 * Server reply for auto-fill; each entry becomes one video file of a single MV segment.
 */
@Serializable
class AutoFillResponse (
    val list : List<AutoFillAllResponseSegmentFile>
): BaseModel() {
    /**
     * Builds one segment holding every returned file in server order; an empty list yields a
     * segment with no files.
     */
    fun toMVConfigSegment(): MVConfigSegment {
        // Shadows the property, so the loop reads this.list explicitly.
        val list = ArrayList<MVConfigSegmentFile>()
        this.list.forEach{
            // compress_path falls back to path when blank, but scene_path keeps the raw value,
            // possibly empty. Every file is typed VIDEO with a fixed 1.1 speed and volume_no
            // false.
            list.add(MVConfigSegmentFile(
                path = it.path,
                compress_path = if(it.compress_path.isEmpty()) it.path else it.compress_path,
                album_cover = it.logo_path,
                type = UserFileType.VIDEO.value,
                null,
                null,
                null,
                0,
                0.0,
                duration = it.duration,
                actual_duration = it.duration,
                actual_width = it.width,
                actual_height = it.height,
                scene_path = MVConfigSceneInfo(
                    scene_id = it.id,
                    logo_path = it.logo_path,
                    path = it.path,
                    compress_path = it.compress_path,
                    md5 = it.md5,
                    user_id = it.user_id
                ),
                file_options = MVConfigFileOptionsInfo(
                    volume_no = false,
                    speed = 1.1
                )
            ))
        }
        // Duration -1.0 is passed rather than a sum of the file durations.
        return MVConfigSegment(list = list, duration = -1.0)
    }
}
