package tv.solrozo.components.ui.h5

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * H5送鲜花参数
 */
@Serializable
class H5GiveFlowerData(
    val work_id: Int, // 作品ID
    val user_id: Int,
    val user_name: String,
    val user_image: String,
) : BaseModel()
