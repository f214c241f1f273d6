package tv.solrozo.modules.solrozo

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// 分辨率参数集合
@Serializable
class ConfigVideoSize(
    val size_h: ConfigSize, // 横屏
    val size_s: ConfigSize, // 正方形
    val size_v: ConfigSize, // 竖屏
) : BaseModel()
