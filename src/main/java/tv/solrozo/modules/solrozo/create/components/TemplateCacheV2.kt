/*
 * Serializable cache of render templates: an optional default configuration plus header, lyrics
 * and pip/overlay lists. Each list defaults to empty, so data that lacks a field still
 * deserializes.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate

@Serializable
class TemplateCacheV2(
    var defaultTemplate: MVConfigTemplate? = null,
    var headerTemplateList: List<GetRenderTemplateParentResponse> = listOf(),
    var lyricsTemplateList: List<GetRenderTemplateParentResponse> = listOf(),
    var pipAndOverlayTemplateList: List<GetRenderTemplateParentResponse> = listOf(),

    ) : BaseModel()
