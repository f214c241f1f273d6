package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 复制作品参数.
 */
@Serializable
class CopyWorkParam(
    val id: Int,
    val edit: Boolean,
) : BaseModel()
