/*
 * Serializable container of nullable template settings, one per text role; any role left out stays
 * null.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
 class MVConfigCustomTextTemplate(
     var lyrics:MVConfigTemplate? = null,
     var header:MVConfigTemplate? = null,
     var text:MVConfigCustomTextTemplateText? = null
) : BaseModel()
