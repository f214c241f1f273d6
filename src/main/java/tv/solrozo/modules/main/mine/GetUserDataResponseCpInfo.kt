package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// CP信息
@Serializable
class GetUserDataResponseCpInfo(
    val is_cp: Boolean,
    val initiator: GetUserDataResponseCpUser? = null,
    val receive: GetUserDataResponseCpUser? = null,
    val grade: Int,
    val scheme: String
) : BaseModel()
