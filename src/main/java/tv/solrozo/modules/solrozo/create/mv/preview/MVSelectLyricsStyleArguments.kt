/*
 * Carries the parent render template into the lyrics style selection screen; @Serializable lets it
 * be encoded as screen arguments.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateParentResponse

@Serializable
class MVSelectLyricsStyleArguments(
    val parentTemplate: GetRenderTemplateParentResponse
) : BaseArguments()
