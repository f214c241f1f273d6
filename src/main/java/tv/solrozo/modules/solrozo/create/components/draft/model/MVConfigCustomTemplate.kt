package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 自定义
 */
@Serializable
class MVConfigCustomTemplate(
    var video: MVConfigTemplate? = null,
    var text: MVConfigCustomTextTemplate? = null,
) : BaseModel()
