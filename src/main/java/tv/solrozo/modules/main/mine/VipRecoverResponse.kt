package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 恢复项目VIP请求响应体
 * @property draft_id Int 草稿id
 * @property status @see [VipRecoverResponseStatus] 恢复项目的当前状态
 * @property work_id Int 项目id
 * @property url String? 恢复项目的下载地址
 * @property cdn_url String? 恢复项目的CDN下载地址
 * @property progress Double 恢复项目的进度
 */
@Serializable
class VipRecoverResponse(
    val draft_id: Int,
    val status: Int,
    val work_id: Int,
    val url: String? = null,
    val cdn_url: String? = null,
    val progress: Double
) : BaseModel()
