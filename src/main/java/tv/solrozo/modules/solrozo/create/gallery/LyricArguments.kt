/*
 * Bundles an MVAudio, a RewritePlan and the inCreate flag into a serializable BaseArguments
 * subclass.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable

import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

@Serializable
class LyricArguments(
    val audio: MVAudio,
    val rewritePlan: RewritePlan,
    val inCreate: Boolean
) : BaseArguments()
