/*
 * Serializable render query status with progress and a status code; success_info and fail_info
 * default to null when absent.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class QueryRenderWorkResponse(
    val progress: Double,
    val status: Int,
    val success_info: QueryRenderWorkResponseScene? = null,
    val fail_info: QueryRenderFail? = null
): BaseModel()
