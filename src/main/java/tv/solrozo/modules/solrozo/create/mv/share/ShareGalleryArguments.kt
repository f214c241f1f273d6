/*
 * Mirrors ShareArguments' fields and defaults as serializable screen arguments, but the class and
 * all its properties are open, so subclasses can override them.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
open class ShareGalleryArguments(
    open val serverDraftId: Int,
    open val duration: Long,
    open val definition: Int,
    open var score: Double? = null,
    open val faceCount: Int = 0
): BaseArguments()
