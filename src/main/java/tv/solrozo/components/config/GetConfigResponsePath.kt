/*
 * Holds the storage path settings of a config reply as serializable fields; when a key is missing
 * from the input, kotlinx.serialization uses the default written beside that field.
 */
package tv.solrozo.components.config

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Some defaults end in a slash and some do not, and five default to an empty string.
 */
@Serializable
class GetConfigResponsePath(
    val logo_path: String = "solrozo_prod/scene/user/logo",
    val scene_path_hd: String = "scene/hd/",
    val user_images: String = "scene/userImages/",
    val work_sd: String = "video_user/sd/",
    val draft_audio: String = "video_user/audio/",
    val draft_config: String = "video_user/config/",
    val tutti_path: String = "video_user/tutti",
    val user_scene_hd: String = "solrozo_prod/scene/user/hd",
    val upload_audio: String = "audio/user/",
    val mv_assistant_audio: String = "audio/mv_assistant/",
    val album_thumbnail: String = "album/thumbnail/",
    val user_avatar: String = "",
    val face_logo: String = "",
    val face_image: String = "",
    val tag_recommend_thumbnail: String = "",
    val sound_record: String = ""
) : BaseModel()
