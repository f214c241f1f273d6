package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

/**
 * Serializable so it can travel as screen arguments; inCreate falls back to false when absent.
 */
@Serializable
class RewriteArguments(
    val audio: MVAudio,
    val tagId: Int,
    val images: List<String>,
    val inCreate: Boolean = false,
    /**
     * In edit mode, the plan the draft already uses; shown as the only plan.
     */
    val rewritePlan: RewritePlan? = null,
) : BaseArguments()
