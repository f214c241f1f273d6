/*
 * Serializable response wrapper holding a list of segments, each convertible to an
 * MVConfigSegment.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class AutoFillAllResponse(
    val segments: List<AutoFillAllResponseSegment>,
): BaseModel()
