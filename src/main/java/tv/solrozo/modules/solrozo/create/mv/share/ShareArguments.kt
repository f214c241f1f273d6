/*
 * Serializable screen arguments for a server draft; score is mutable and may stay null, and
 * faceCount defaults to zero.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ShareArguments(
    val serverDraftId: Int,
    val duration: Long,
    val definition: Int,
    var score: Double? = null,
    val faceCount: Int = 0
): BaseArguments()
