package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * MV 预览/编辑页面；isEdit 为编辑已有作品或草稿
 */
@Serializable
class MVPreviewArguments(val isEdit: Boolean = false) : BaseArguments()
