/*
 * Failure details nested as fail_info in a render query response: a video path and a description.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class QueryRenderFail(
    val video_path: String,
    val describe: String
): BaseModel()
