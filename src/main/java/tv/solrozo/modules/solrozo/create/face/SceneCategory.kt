package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// 场景分类模型
@Serializable
class SceneCategory(
    val id: Int,
    val name: String,
    val count: Int,
    val seq: Int,
    val top: Boolean
): BaseModel()
