/*
 * Carries one rendered scene's location, checksum, size, dimensions and playback settings, decoded
 * via kotlinx.serialization.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Only face_describe has a default, so it is the only property that may be missing when decoding.
 */
@Serializable
class QueryRenderWorkResponseScene(
        val url: String,
        val scene_path: String,
        val scene_md5: String,
        val duration: Double,
        val width: Int,
        val height: Int,
        val size: Long,
        val logo_path: String,
        val tips: String,
        val auto_play: Boolean,
        val face_describe: String? = null
) : BaseModel()
