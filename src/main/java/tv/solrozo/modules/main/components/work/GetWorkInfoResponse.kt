package tv.solrozo.modules.main.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * @suppress
 * 作品信息
 */
@Serializable
class GetWorkInfoResponse(

    val scene: GetWorkInfoResponseItemContent,
    val user: GetWorkInfoResponseUser

) : BaseModel()
